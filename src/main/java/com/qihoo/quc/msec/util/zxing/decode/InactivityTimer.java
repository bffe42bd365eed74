package com.qihoo.quc.msec.util.zxing.decode;

import android.app.Activity;
import android.os.Handler;

/**
 * Finishes the scan screen when nothing has been scanned for a few minutes, so the camera is not
 * left running.
 */
public final class InactivityTimer implements Runnable {
    /**
     * 5 × 60 × 1000 = 300000 ms, five minutes.
     */
    private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

    private final Activity activity;
    private final Handler handler = new Handler();

    public InactivityTimer(Activity activity) {
        this.activity = activity;
        onActivity();
    }

    /**
     * Starts the wait again.
     */
    public void onActivity() {
        // Removing the pending run first keeps a single timer, so each call pushes the deadline
        // out rather than adding another.
        cancel();
        handler.postDelayed(this, INACTIVITY_DELAY_MS);
    }

    public void cancel() {
        handler.removeCallbacks(this);
    }

    public void shutdown() {
        cancel();
    }

    @Override
    public void run() {
        activity.finish();
    }
}
