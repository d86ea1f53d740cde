package com.shopping.onlineshop;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.net.URI;
import java.util.function.BooleanSupplier;

import shopserver.ShopServer;

/**
 * Shared by the tests: the in-process shop server stand-in, and a bounded wait for OkHttp replies.
 */
public final class TestSupport {

    private static ShopServer server;

    private TestSupport() {
    }

    /**
     * Starts the shop server once per JVM on the port of the system property shop.server.url
     * (which ApiUrls reads) and returns it. Its data lives as long as the JVM, so each test should
     * use its own mobile numbers.
     */
    public static synchronized ShopServer server() {
        if (server == null) {
            try {
                server = new ShopServer(URI.create(System.getProperty("shop.server.url")).getPort());
            } catch (IOException e) {
                throw new AssertionError("Shop server could not start", e);
            }
        }
        return server;
    }

    /** Idles the main looper until cond holds; fails after about 10 s. */
    public static void waitUntil(String what, BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean())
                return;
            if (System.currentTimeMillis() > end)
                fail("Timed out waiting for: " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
