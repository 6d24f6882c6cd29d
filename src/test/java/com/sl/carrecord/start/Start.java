package com.sl.carrecord.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;

import com.sl.carrecord.TestServer;
import com.sl.carrecord.server.CarRecordServer;
import com.sl.carrecord.util.SPUtils;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Small helpers shared by the start area's tests. */
class Start {

    static SPUtils sp() {
        return SPUtils.getInstance(RuntimeEnvironment.getApplication());
    }

    /** The stored account MainActivity logs in again with. */
    static void storeLogin(String phone, String password) {
        sp().putBoolean("ISLOGIN", true);
        sp().putString("LoginName", phone);
        sp().putString("PhoneNum", phone);
        sp().putSecret("Password", password);
    }

    /** Serves text at /download/name in place of stubs/server/download's file. */
    static void serve(CarRecordServer server, String name, String text) {
        server.files.put("download/" + name, text.getBytes(StandardCharsets.UTF_8));
    }

    /** The screen (or, for one with no component, the action) started last, not taken yet; null if none. */
    static String started(Activity activity) {
        ShadowActivity shadow = shadowOf(activity);
        Intent next = shadow.peekNextStartedActivity();
        while (next != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
            shadow.getNextStartedActivity();
            next = shadow.peekNextStartedActivity();
        }
        if (next == null) {
            return null;
        }
        return next.getComponent() != null ? next.getComponent().getClassName() : next.getAction();
    }

    /** Idles until a screen is started, then takes it: its class name (or action). */
    static String next(Activity activity) {
        TestServer.idleUntil(() -> started(activity) != null);
        String name = started(activity);
        shadowOf(activity).getNextStartedActivity();
        return name;
    }

    /** Idles until done and no AsyncTask runs any more, then once more for what they posted. */
    static void settle(BooleanSupplier done) {
        TestServer.idleUntil(() -> done.getAsBoolean()
                && ((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR).getActiveCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
