package com.qihoo.quc.msec;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.qihoo.quc.msec.common.AccountConfig;

import java.util.concurrent.Callable;

import passport.PassportServer;

/**
 * Starts the stand-in passport server (stubs/) on a loopback port and points AccountConfig at it.
 */
public class TestServer {
    public static PassportServer start() {
        PassportServer server = PassportServer.start();
        // Loopback with the server's port. The API and passport hosts both point here, over plain
        // http.
        String host = "127.0.0.1:" + server.port();
        AccountConfig.httpScheme = "http";
        AccountConfig.apiHost = host;
        AccountConfig.passportScheme = "http";
        AccountConfig.passportHost = host;
        AccountConfig.updateUrl = "http://" + host + "/update.php?r=";
        return server;
    }

    /**
     * Runs the main looper until done holds (background tasks run for real), for five seconds at most.
     */
    public static void waitFor(Callable<Boolean> done) throws Exception {
        // The condition is checked before each pass. 250 × 20 ms is about five seconds.
        for (int i = 0; i < 250 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Checked once more, so a timeout fails the test instead of returning quietly.
        assertTrue(done.call());
    }
}
