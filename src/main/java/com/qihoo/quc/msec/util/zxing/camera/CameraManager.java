package com.qihoo.quc.msec.util.zxing.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;
import java.util.List;

/**
 * The one back camera of the scan screen: opens it on a surface, runs the preview in portrait and
 * hands single preview frames to the decoder.
 */
public final class CameraManager {
    /**
     * Created once by init and kept for the process. get returns null before init.
     */
    private static CameraManager cameraManager;

    private final Point screenResolution;
    private final PreviewCallback previewCallback = new PreviewCallback();
    private Point cameraResolution;
    private Camera camera;
    private Rect framingRect;
    private Rect framingRectInPreview;
    private boolean previewing;

    /**
     * The screen size is measured once, here, and all rectangles below depend on it.
     */
    private CameraManager(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenResolution = new Point(metrics.widthPixels, metrics.heightPixels);
    }

    public static void init(Context context) {
        // Later calls are ignored, so the size measured first stays.
        if (cameraManager == null) {
            cameraManager = new CameraManager(context);
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    /**
     * Throws when the device has no camera or another app holds it.
     */
    public void openCamera(SurfaceHolder holder) throws IOException {
        // Does nothing while a camera is open, so closeCamera must run before opening again.
        if (camera == null) {
            // Camera.open() opens the first back-facing camera and returns null when there is
            // none.
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("no camera");
            }
            camera.setPreviewDisplay(holder);
            Camera.Parameters parameters = camera.getParameters();
            Camera.Size size = findPreviewSize(parameters.getSupportedPreviewSizes());
            parameters.setPreviewSize(size.width, size.height);
            camera.setParameters(parameters);
            // Width and height as the sensor gives them. The preview rectangle math below relies
            // on this.
            cameraResolution = new Point(size.width, size.height);
            // The sensor is landscape, the screen portrait.
            camera.setDisplayOrientation(90);
        }
    }

    /**
     * The supported preview size nearest to the screen turned to landscape.
     */
    private Camera.Size findPreviewSize(List<Camera.Size> sizes) {
        // Compares in landscape, since the chosen width is matched against the long side.
        int longSide = Math.max(screenResolution.x, screenResolution.y);
        int shortSide = Math.min(screenResolution.x, screenResolution.y);
        Camera.Size best = null;
        int bestDiff = Integer.MAX_VALUE;
        for (Camera.Size size : sizes) {
            // Sum of side differences. E.g. for a 1080x1920 screen, 1920x1080 scores 0 and
            // 1280x720 scores 640 + 360 = 1000.
            int diff = Math.abs(size.width - longSide) + Math.abs(size.height - shortSide);
            // The strict < keeps the first of equal scores.
            if (diff < bestDiff) {
                best = size;
                bestDiff = diff;
            }
        }
        // null only when sizes is empty.
        return best;
    }

    public void closeCamera() {
        if (camera != null) {
            camera.release();
            camera = null;
            // The next camera may choose another size, so the preview rectangle is worked out
            // again. framingRect depends only on the screen and stays.
            framingRectInPreview = null;
            previewing = false;
        }
    }

    public void startPreview() {
        // previewing keeps a running preview from being started twice.
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            // The pending one-shot callback and its handler are dropped, so no frame reaches a
            // handler after stopPreview.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewCallback.setHandler(null, 0);
            previewing = false;
        }
    }

    /**
     * The next preview frame goes to handler as message what, with the frame size in arg1/arg2.
     */
    public void requestPreviewFrame(Handler handler, int what) {
        if (camera != null && previewing) {
            previewCallback.setHandler(handler, what);
            // One-shot: at most one frame comes per request, and the decoder must ask again for
            // the next.
            camera.setOneShotPreviewCallback(previewCallback);
        }
    }

    /**
     * The square in the middle of the screen where the code is to be held, in screen pixels.
     */
    public Rect getFramingRect() {
        if (framingRect == null) {
            // Three quarters of the short side, centred. E.g. a 1080x1920 screen gives an 810-px
            // square at (135, 555).
            int side = Math.min(screenResolution.x, screenResolution.y) * 3 / 4;
            int left = (screenResolution.x - side) / 2;
            int top = (screenResolution.y - side) / 2;
            framingRect = new Rect(left, top, left + side, top + side);
        }
        return framingRect;
    }

    /**
     * The framing rectangle in the landscape frame's pixels: screen rows are frame columns.
     */
    private Rect getFramingRectInPreview() {
        if (framingRectInPreview == null) {
            Rect rect = getFramingRect();
            // Axes swap for the 90° turn, and cameraResolution requires openCamera to have run.
            // E.g. screen 1080x1920 with preview 1920x1080 maps (135, 555, 945, 1365) to (555,
            // 135, 1365, 945).
            framingRectInPreview = new Rect(
                    rect.top * cameraResolution.x / screenResolution.y,
                    rect.left * cameraResolution.y / screenResolution.x,
                    rect.bottom * cameraResolution.x / screenResolution.y,
                    rect.right * cameraResolution.y / screenResolution.x);
        }
        return framingRectInPreview;
    }

    /**
     * The luminance of a preview frame, cut to the framing rectangle.
     */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        Rect rect = getFramingRectInPreview();
        // width and height are the whole frame, and only the rectangle is read. false means no
        // horizontal mirroring.
        return new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top,
                rect.width(), rect.height(), false);
    }

    private final class PreviewCallback implements Camera.PreviewCallback {
        private Handler handler;
        private int what;

        void setHandler(Handler handler, int what) {
            this.handler = handler;
            this.what = what;
        }

        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            // handler is cleared after one frame, so frames without a new request are dropped.
            if (handler != null) {
                // arg1 and arg2 are the preview size chosen in openCamera, and data holds the raw
                // frame bytes.
                handler.obtainMessage(what, cameraResolution.x, cameraResolution.y, data).sendToTarget();
                handler = null;
            }
        }
    }
}
