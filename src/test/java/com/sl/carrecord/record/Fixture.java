package com.sl.carrecord.record;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.sl.carrecord.util.SPUtils;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** Login state, external storage, a camera app and screen helpers for the record tests. */
final class Fixture {

    /** Logs in as seed user 1 (county admin, RoleType 1) or 3 (city admin, RoleType 10). */
    static void login(int user) {
        SPUtils sp = SPUtils.getInstance(RuntimeEnvironment.getApplication());
        boolean admin = user == 1;
        sp.putInt("RoleType", admin ? 1 : 10);
        sp.putString("LoginName", admin ? "13800000001" : "13800000010");
        sp.putString("UserName", admin ? "张管理" : "王市管");
        sp.putString("AngecyName", admin ? "历下区动物卫生监督所" : "");
        sp.putInt("ProvinceRegionID", 2);
        sp.putInt("CityRegionID", 3);
        sp.putInt("CountyRegionID", admin ? 5 : 0);
        sp.putString("ProvinceRegionName", "山东省");
        sp.putString("CityRegionName", "济南市");
        sp.putString("CountyRegionName", admin ? "历下区" : "");
        sp.putString("ProvinceRegionCode", "370000");
        sp.putString("CityRegionCode", "370100");
        sp.putString("CountyRegionCode", admin ? "370102" : "");
    }

    private static File storage;

    /**
     * Points external storage at a folder whose path holds "/storage", as on a device; one for the
     * whole run, as FileProvider keeps the roots it has read.
     */
    static File externalStorage() throws IOException {
        if (storage == null) {
            storage = new File(Files.createTempDirectory("rec").toFile(), "storage/emulated/0");
            storage.mkdirs();
        }
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        return storage;
    }

    /**
     * A system camera app for ACTION_IMAGE_CAPTURE, and a media store that, as for apps targeting
     * SDK 28, accepts a file path (_data) on insert; Robolectric's own one refuses it.
     */
    static void installCamera() {
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new LegacyMediaStore());
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.android.camera";
        info.activityInfo.name = "com.android.camera.Camera";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), info);
    }

    static class LegacyMediaStore extends android.content.ContentProvider {
        private int rows;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return android.content.ContentUris.withAppendedId(uri, ++rows);
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] p, String s, String[] a, String o) {
            return null;
        }

        @Override
        public String getType(android.net.Uri uri) {
            return "image/jpeg";
        }

        @Override
        public int delete(android.net.Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    static void writeJpeg(OutputStream out) throws IOException {
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        image.setRGB(10, 10, 0xFF0000);
        ImageIO.write(image, "jpg", out);
        out.close();
    }

    /** TestServer.idleUntil, telling the latest toast when it times out. */
    static void await(java.util.function.BooleanSupplier done) {
        try {
            com.sl.carrecord.TestServer.idleUntil(done);
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "; last toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
    }

    /** Private state of a screen. */
    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) {
        try {
            java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Waits until from starts a cls screen (passing over the others it started), returns its intent. */
    static Intent started(Activity from, Class<?> cls) {
        Intent[] found = new Intent[1];
        await(() -> {
            for (Intent i; found[0] == null && (i = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Starts the cls screen that from starts, as Android would. */
    static <T extends Activity> T follow(Activity from, Class<T> cls) {
        return start(cls, started(from, cls));
    }

    /** Taps 下一步 on the vehicle form more than 2 s after the last tap, as a user would. */
    static void submit(Activity form) {
        try {
            java.lang.reflect.Field last = form.getClass().getDeclaredField("lastTime");
            last.setAccessible(true);
            last.setLong(form, 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        click(form, com.sl.carrecord.R.id.bt_new_target);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static void click(Activity a, int id) {
        View v = a.findViewById(id);
        v.performClick();
    }
}
