/*
 * Draws the scan overlay on each frame and schedules the next frame itself, so the scan line moves
 * with no outside timer. Each onDraw reads the framing rectangle from CameraManager, shades the
 * four areas around it and outlines it. It then moves the scan line down one step, draws the tip
 * text and then draws and clears the points queued by the decode thread. The point list is the
 * only state shared between threads, and it is guarded by locking on the list itself.
 */
package com.qihoo.quc.msec.util.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;
import com.qihoo.quc.msec.R;
import com.qihoo.quc.msec.util.zxing.camera.CameraManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Drawn over the camera preview: darkens all but the framing square, outlines it, moves a scan
 * line down through it and shows the tip text below it and the points the decoder has found.
 */
public final class ViewfinderView extends View {
    /**
     * Delay in milliseconds before the framing area is redrawn, which sets the speed of the scan
     * line animation.
     */
    private static final long ANIMATION_DELAY = 20L;
    private static final int MASK_COLOR = 0x99000000;
    private static final int FRAME_COLOR = 0xFF4CAF50;
    private static final int POINT_COLOR = 0xC0FFEB3B;
    /**
     * Distance in density-independent pixels that the scan line moves on each redraw.
     */
    private static final int LINE_STEP = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Drawable scanLine;
    private final List<ResultPoint> possibleResultPoints = new ArrayList<ResultPoint>();
    private final float density;
    private String text;
    /**
     * Kept across draws so the line goes on from where it stopped; it starts at 0 and is snapped
     * to frame.top on the first draw.
     */
    private int lineTop;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        scanLine = context.getResources().getDrawable(R.drawable.qrcode_scan_line);
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public void drawViewfinder() {
        invalidate();
    }

    /**
     * Called from the decode thread.
     */
    public void addPossibleResultPoint(ResultPoint point) {
        // Both sides lock on the list, because the decode thread adds points while onDraw copies
        // and clears them on the UI thread.
        synchronized (possibleResultPoints) {
            possibleResultPoints.add(point);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        CameraManager manager = CameraManager.get();
        if (manager == null) {
            // With no camera manager nothing is drawn and no redraw is posted, so the animation
            // stops until something else invalidates the view.
            return;
        }
        Rect frame = manager.getFramingRect();
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(MASK_COLOR);
        // The four shaded rectangles are the full-width band above, the left and right sides level
        // with the frame, and the full-width band below, so only the frame itself stays clear.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * density);
        paint.setColor(FRAME_COLOR);
        canvas.drawRect(frame, paint);

        // The compound assignment truncates to int; with a density of 2 the line moves 10 pixels
        // on each draw.
        lineTop += LINE_STEP * density;
        // Once the line would pass within 4 dp of the frame bottom, it goes back to the top; the
        // check below frame.top also catches the first draw and a framing rectangle that has
        // moved.
        if (lineTop < frame.top || lineTop >= frame.bottom - 4 * density) {
            lineTop = frame.top;
        }
        // The scan line is 4 dp tall and as wide as the frame.
        scanLine.setBounds(frame.left, lineTop, frame.right, lineTop + (int) (4 * density));
        scanLine.draw(canvas);

        if (text != null) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xFFFFFFFF);
            paint.setTextSize(14 * density);
            paint.setTextAlign(Paint.Align.CENTER);
            // The text is centred across the view, and its baseline sits 30 dp below the frame.
            canvas.drawText(text, width / 2, frame.bottom + 30 * density, paint);
        }

        // The points are in the cut landscape frame, turned here like the preview; the preview
        // size is the one nearest to the screen's, so its pixels are taken as screen pixels.
        List<ResultPoint> points;
        synchronized (possibleResultPoints) {
            // Copying and then clearing under the lock lets drawing run outside it, and means each
            // point is drawn once only.
            points = new ArrayList<ResultPoint>(possibleResultPoints);
            possibleResultPoints.clear();
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(POINT_COLOR);
        for (ResultPoint point : points) {
            // For example, with frame left 100, right 500 and top 200, a point at x 10 and y 20 is
            // drawn at (480, 210).
            canvas.drawCircle(frame.right - point.getY(), frame.top + point.getX(), 3 * density, paint);
        }

        // Only the framing area is invalidated, so the scan line moves without redrawing the whole
        // overlay.
        postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
    }
}
