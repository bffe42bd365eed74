/*
 * Runs a looper thread that owns the DecodeHandler, with decode hints built once from the formats
 * and character set the caller passes. The constructor fills the hints on the caller's thread. run
 * then creates the handler on this thread and opens a latch, and getHandler blocks on that latch.
 * Callers can therefore ask for the handler right after start without getting a handler that has
 * not been created yet.
 */
package com.qihoo.quc.msec.util.zxing.decode;

import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.qihoo.quc.msec.ui.CaptureActivity;

import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

/**
 * The thread that decodes preview frames, so the camera preview never waits for the decoder.
 */
final class DecodeThread extends Thread {
    /**
     * Bundle key shared by DecodeHandler, which writes the thumbnail, and CaptureHandler, which
     * reads it.
     */
    static final String BARCODE_BITMAP = "barcode_bitmap";

    private final CaptureActivity activity;
    private final Hashtable hints = new Hashtable();
    /**
     * Opens once the handler exists; a count of one means every later await returns at once.
     */
    private final CountDownLatch handlerReady = new CountDownLatch(1);
    private Handler handler;

    DecodeThread(CaptureActivity activity, Vector decodeFormats, String characterSet) {
        this.activity = activity;
        // QR codes only, unless the caller names the formats
        if (decodeFormats == null || decodeFormats.isEmpty()) {
            // A null or empty list is swapped for a new list holding only QR_CODE, so the reader
            // always has at least one format.
            decodeFormats = new Vector();
            decodeFormats.add(BarcodeFormat.QR_CODE);
        }
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        // The reader reports candidate points through this callback, which forwards them to the
        // viewfinder while decoding goes on.
        hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK,
                new ViewfinderResultPointCallback(activity.getViewfinderView()));
    }

    Handler getHandler() {
        try {
            // Blocks until run has created the handler, so a caller on another thread sees the
            // handler after it is set.
            handlerReady.await();
        } catch (InterruptedException e) {
            // the handler is set before the latch opens
        }
        return handler;
    }

    @Override
    public void run() {
        // Looper.prepare must come before the handler is made, because a Handler built without a
        // Looper argument binds to the current thread's looper.
        Looper.prepare();
        handler = new DecodeHandler(activity, hints);
        // The latch opens only after the handler field is set, which is what makes the value
        // returned by getHandler non-null.
        handlerReady.countDown();
        Looper.loop();
    }
}
