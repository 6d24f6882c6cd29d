package com.sl.carrecord;

import static org.junit.Assert.fail;

import android.os.Looper;

import com.sl.carrecord.server.CarRecordServer;

import java.util.function.BooleanSupplier;

import org.robolectric.Shadows;

/** The in-process server replacement that app tests talk to (through the JVM's proxy settings). */
public class TestServer {

    private static CarRecordServer server;

    /** Starts the server once per JVM and puts it back to its seed data. */
    public static synchronized CarRecordServer server() {
        if (server == null) {
            server = CarRecordServer.start(Integer.getInteger("server.port", 18066));
        }
        server.reset();
        return server;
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
