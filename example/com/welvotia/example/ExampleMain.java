package com.welvotia.example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.valnenex.stub.PlatformServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the platform server stand-in, then runs the app (DywApplication from the manifest) and the example
 * game activity under Robolectric until the game has its login result.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleMain {
    @Test
    public void run() throws Exception {
        PlatformServer server = PlatformServer.start(18765);
        try {
            Robolectric.buildActivity(ExampleGameActivity.class).setup();
            // run the main looper until the server has verified the login, then a little longer for the game's callback
            long end = System.currentTimeMillis() + 20000;
            long done = Long.MAX_VALUE;
            while (System.currentTimeMillis() < Math.min(end, done)) {
                if (done == Long.MAX_VALUE && !server.requests("/sdk/verify").isEmpty()) {
                    done = System.currentTimeMillis() + 1000;
                }
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
        } finally {
            server.stop();
        }
    }
}
