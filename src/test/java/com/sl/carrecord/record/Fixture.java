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

    /** Points external storage at a fresh folder whose path holds "/storage", as on a device. */
    static File externalStorage() throws IOException {
        File dir = new File(Files.createTempDirectory("rec").toFile(), "storage/emulated/0");
        dir.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(dir.toPath());
        return dir;
    }

    /** A system camera app for ACTION_IMAGE_CAPTURE. */
    static void installCamera() {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.android.camera";
        info.activityInfo.name = "com.android.camera.Camera";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), info);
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

    /** Starts the screen that from started last, as Android would. */
    static <T extends Activity> T follow(Activity from, Class<T> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        org.junit.Assert.assertEquals(cls.getName(), next.getComponent().getClassName());
        return start(cls, next);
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
