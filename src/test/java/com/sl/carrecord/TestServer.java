package com.sl.carrecord;

import static org.junit.Assert.fail;

import android.os.Looper;

import com.sl.carrecord.api.ApiRetrofit;
import com.sl.carrecord.server.CarRecordServer;

import java.io.UncheckedIOException;
import java.util.function.BooleanSupplier;

import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

/** The in-process server replacement that app tests talk to (through the JVM's proxy settings). */
public class TestServer {

    private static CarRecordServer server;
    private static int port = Integer.getInteger("server.port", 18066);

    /**
     * Starts the server once per class loader and puts it back to its seed data, with the Android
     * Keystore that the stored login's password needs (TestKeyStore). Robolectric's
     * sandbox and plain JUnit each load their own copy of this class: the second copy starts its
     * server on the next free port, and the proxy setting follows the copy in use.
     */
    public static synchronized CarRecordServer server() {
        while (server == null) {
            try {
                server = CarRecordServer.start(port);
            } catch (UncheckedIOException e) {
                port++;
            }
        }
        System.setProperty("http.proxyPort", String.valueOf(port));
        TestKeyStore.install();
        server.reset();
        return server;
    }

    /**
     * Points the proxy setting at a closed port: every address the app names is out of reach. The
     * API client is made anew, so that no pooled connection to the server carries a call.
     */
    public static void offline() {
        System.setProperty("http.proxyPort", "1");
        ReflectionHelpers.setStaticField(ApiRetrofit.class, "apiService", null);
    }

    /** Points it back at the server. */
    public static void online() {
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    /** Idles the main looper until done is true (an Rx io call has come back), at most 10 s. */
    public static void idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("not done after 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
