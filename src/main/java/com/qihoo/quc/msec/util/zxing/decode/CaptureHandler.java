package com.qihoo.quc.msec.util.zxing.decode;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.google.zxing.Result;
import com.qihoo.quc.msec.R;
import com.qihoo.quc.msec.ui.CaptureActivity;
import com.qihoo.quc.msec.util.zxing.camera.CameraManager;

import java.util.Vector;

/**
 * Runs the scan loop of CaptureActivity on the main thread: starts the preview, sends frames to the
 * decode thread one at a time and hands a decoded code to the activity.
 */
public final class CaptureHandler extends Handler {
    private final CaptureActivity activity;
    private final DecodeThread decodeThread;
    /**
     * False once a code is decoded or the loop has quit; no frame is asked for then.
     */
    private boolean decoding;

    public CaptureHandler(CaptureActivity activity, Vector decodeFormats, String characterSet) {
        this.activity = activity;
        decodeThread = new DecodeThread(activity, decodeFormats, characterSet);
        decodeThread.start();
        CameraManager.get().startPreview();
        // decoding starts false, so this first call sends the first frame request and draws the
        // viewfinder.
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case R.id.restart_preview:
                restartPreviewAndDecode();
                break;
            case R.id.decode_succeeded:
                // Cleared before the result is handed on, so a late decode_failed asks for no more
                // frames; restart_preview starts the loop again.
                decoding = false;
                Bitmap barcode = message.getData().getParcelable(DecodeThread.BARCODE_BITMAP);
                activity.handleDecodeResult((Result) message.obj, barcode);
                break;
            case R.id.decode_failed:
                // Only one frame is in flight: each failed decode asks for the next frame, unless
                // the loop has stopped.
                if (decoding) {
                    CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Stops the preview and the decode thread; waits until the thread has ended.
     */
    public void quit() {
        decoding = false;
        CameraManager.get().stopPreview();
        Message.obtain(decodeThread.getHandler(), R.id.quit).sendToTarget();
        try {
            decodeThread.join();
        } catch (InterruptedException e) {
            // the thread ends by itself after the quit message
        }
        // Replies the decode thread posted before it ended are dropped, so none reaches the
        // activity after quit.
        removeMessages(R.id.decode_succeeded);
        removeMessages(R.id.decode_failed);
    }

    private void restartPreviewAndDecode() {
        // Keeps a second request from going out while a frame is already pending.
        if (!decoding) {
            decoding = true;
            CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
            activity.drawViewfinder();
        }
    }
}
