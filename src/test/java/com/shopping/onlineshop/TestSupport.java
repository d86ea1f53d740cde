package com.shopping.onlineshop;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.shopping.onlineshop.util.OkHttpHandler;
import com.squareup.okhttp.OkHttpClient;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ServerSocket;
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

    /** A loopback port that nothing listens on. */
    public static int closedPort() {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs during while the app's HTTP client can't reach the server (its proxy is a closed port). */
    public static void serverDown(Runnable during) {
        try {
            Field field = OkHttpHandler.class.getDeclaredField("client");
            field.setAccessible(true);
            if (field.get(null) == null)
                field.set(null, new OkHttpClient());
            OkHttpClient client = (OkHttpClient) field.get(null);
            client.setProxy(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", closedPort())));
            try {
                during.run();
            } finally {
                client.setProxy(null);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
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
