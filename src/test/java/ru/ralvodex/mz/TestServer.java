package ru.ralvodex.mz;

import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import ru.ralvodex.stubserver.ApiServer;

/**
 * Starts the replacement API server once and points the app's endpoint setting at it; call
 * {@link #start()} from a @BeforeClass so it runs before the host creates the application.
 */
public final class TestServer {
    private static ApiServer server;

    private TestServer() {
    }

    public static synchronized ApiServer start() throws Exception {
        if (server == null) {
            server = ApiServer.start(Integer.getInteger("mz.api.port", 0));
            System.setProperty("mz.api.base", server.baseUrl());
        }
        return server;
    }

    /** Runs the main looper while the app's background work goes on, until the condition holds. */
    public static boolean settleUntil(BooleanSupplier condition, long timeoutMillis) throws InterruptedException {
        long end = System.nanoTime() + timeoutMillis * 1_000_000L;
        while (System.nanoTime() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
        return condition.getAsBoolean();
    }

    public static void settle(long millis) throws InterruptedException {
        settleUntil(() -> false, millis);
    }
}
