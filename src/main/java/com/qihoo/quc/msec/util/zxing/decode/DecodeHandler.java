/*
 * Decodes camera frames on the decode thread and reports each outcome to the activity's handler. A
 * decode message carries the frame bytes in obj and the width and height in arg1 and arg2. A
 * successful result goes back as decode_succeeded with the result in obj and a thumbnail bitmap in
 * the data bundle. A miss goes back as decode_failed, and CaptureHandler then asks for another
 * frame only while it is still decoding. A quit message stops this thread's looper.
 */
package com.qihoo.quc.msec.util.zxing.decode;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.qihoo.quc.msec.R;
import com.qihoo.quc.msec.ui.CaptureActivity;
import com.qihoo.quc.msec.util.zxing.camera.CameraManager;

import java.util.Hashtable;

/**
 * Decodes the frames sent to the decode thread and answers the activity's handler with
 * decode_succeeded (the result and a grey picture of the code) or decode_failed.
 */
final class DecodeHandler extends Handler {
    private final CaptureActivity activity;
    /**
     * One reader is kept for every frame on this thread, so the hints set once in the constructor
     * apply to each decode.
     */
    private final MultiFormatReader multiFormatReader = new MultiFormatReader();

    DecodeHandler(CaptureActivity activity, Hashtable hints) {
        this.activity = activity;
        // The hints come from DecodeThread: the formats to look for, an optional character set and
        // the point callback that feeds the viewfinder.
        multiFormatReader.setHints(hints);
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case R.id.decode:
                decode((byte[]) message.obj, message.arg1, message.arg2);
                break;
            case R.id.quit:
                // Ending the looper lets DecodeThread.run return, which is what the join in
                // CaptureHandler.quit waits for.
                Looper.myLooper().quit();
                break;
            default:
                break;
        }
    }

    private void decode(byte[] data, int width, int height) {
        // CameraManager builds the luminance source, so any cropping to the framing area happens
        // there.
        PlanarYUVLuminanceSource source = CameraManager.get().buildLuminanceSource(data, width, height);
        Result result = null;
        try {
            // decodeWithState reuses the hints already set, instead of setting them again for each
            // frame.
            result = multiFormatReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            // no code in this frame
        } finally {
            // Reset runs on success and on failure alike, so no reader state carries over into the
            // next frame.
            multiFormatReader.reset();
        }
        if (result != null) {
            Message message = Message.obtain(activity.getHandler(), R.id.decode_succeeded, result);
            Bundle bundle = new Bundle();
            // The thumbnail is built from the same source that was decoded and goes in the bundle
            // under the key CaptureHandler reads.
            bundle.putParcelable(DecodeThread.BARCODE_BITMAP, Bitmap.createBitmap(source.renderThumbnail(),
                    source.getThumbnailWidth(), source.getThumbnailHeight(), Bitmap.Config.ARGB_8888));
            message.setData(bundle);
            message.sendToTarget();
        } else {
            // An empty failure message is enough, because CaptureHandler only needs the signal to
            // request the next frame.
            Message.obtain(activity.getHandler(), R.id.decode_failed).sendToTarget();
        }
    }
}
