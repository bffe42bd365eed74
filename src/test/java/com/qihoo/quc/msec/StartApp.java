package com.qihoo.quc.msec;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.qihoo.quc.msec.ui.EntryActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import passport.PassportServer;

/**
 * The start: runs the app from its launcher in Robolectric against the stand-in passport server.
 * It lets the app move on by itself (the splash, then the guide or the main screen), prints each
 * activity it reaches and writes a PNG of each screen to target/screens/. Not a test: the default
 * test run leaves it out.
 *
 *     mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        PassportServer server = TestServer.start();
        System.out.println("[start] stand-in passport server at " + server.baseUrl());
        try {
            // setup() runs create, start and resume, so the first screen is fully up before the
            // loop.
            Activity activity = Robolectric.buildActivity(EntryActivity.class).setup().get();
            // n numbers the screenshots in order. The loop ends once a screen opens nothing
            // further by itself.
            for (int n = 1; activity != null; n++) {
                settle();
                System.out.println("[start] " + activity.getClass().getName());
                shoot(activity, n);
                activity = next(activity);
            }
        } finally {
            server.stop();
        }
    }

    /** Gives the screen's background work (requests to the stand-in) time to answer. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            // Each pass runs posted main-thread work, then sleeps so background threads can post
            // their answers: 50 × 20 ms, about one second.
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** The activity this one opens within a few seconds, or null when it waits for the user. */
    private static Activity next(Activity activity) throws Exception {
        for (int i = 0; i < 30; i++) {
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null) {
                // Robolectric only records the started intent, so the next activity is built from
                // it here.
                Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName())
                        .asSubclass(Activity.class);
                return Robolectric.buildActivity(cls, intent).setup().get();
            }
            // Moving the clock on lets delayed posts fire. 30 × 100 ms gives up after three
            // simulated seconds.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return null;
    }

    private static void shoot(Activity activity, int n) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // createBitmap throws on a zero width or height, so the decor must already be laid out.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, n + "-" + activity.getClass().getSimpleName() + ".png");
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("[start]   " + file.getPath());
    }
}
