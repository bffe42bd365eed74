/*
 * A touch view that tracks a finger over a 3x3 grid, records the cells it enters in order without
 * repeats, and passes the digit string to the listener when the finger lifts. The path list, the
 * error flag and the drawing flag are the state onDraw reads, and every touch event invalidates.
 * The caller reacts through markError, clearPath (delayed clear) or clearPassword (immediate
 * clear). A new touch-down clears any leftover path, error mark and pending clear.
 */
package com.qihoo.quc.msec.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.qihoo.quc.msec.R;
import com.qihoo.quc.msec.auth.GesturePwdPrefs;

import java.util.ArrayList;

/**
 * 九宫格手势密码控件。手指经过的点按顺序连起来，抬起时把点的序号（0-8）拼成的字符串交给
 * GesturePwdInputListener。
 */
public class LocusPasswordView extends View {
    /**
     * 画完后路径保留的时间，好让用户看清（出错时是红色）
     */
    private static final int CLEAR_DELAY_MS = 500;

    /**
     * Cell indices 0-8 in visit order; the contains check on add keeps each cell in the list at
     * most once.
     */
    private final ArrayList<Integer> path = new ArrayList<Integer>();
    private boolean error = false;
    private boolean drawing = false;
    /**
     * The last finger position, used for the rubber-band line from the last visited cell while
     * drawing.
     */
    private float touchX, touchY;
    private GesturePwdInputListener listener;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Drawable normalPoint, selectedPoint, errorPoint;

    /**
     * A single shared instance, so removeCallbacks can cancel a clear that was already posted.
     */
    private final Runnable clearRunnable = new Runnable() {
        @Override
        public void run() {
            clearPassword();
        }
    };

    public LocusPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        normalPoint = getResources().getDrawable(R.drawable.locus_round_original);
        selectedPoint = getResources().getDrawable(R.drawable.locus_round_click);
        errorPoint = getResources().getDrawable(R.drawable.locus_round_click_error);
        linePaint.setStyle(Paint.Style.STROKE);
    }

    public void setOnCompleteListener(GesturePwdInputListener listener) {
        this.listener = listener;
    }

    /**
     * 与已保存的手势密码比较
     */
    public boolean verifyPassword(String password) {
        // Returns false for a null input; otherwise it is a plain equals against the stored
        // gesture string.
        return password != null && password.equals(GesturePwdPrefs.getInstance().getPassword());
    }

    /**
     * 立即清除绘制的手势
     */
    public void clearPassword() {
        // Drops any pending delayed clear so it cannot wipe a gesture drawn after this reset.
        removeCallbacks(clearRunnable);
        path.clear();
        error = false;
        drawing = false;
        invalidate();
    }

    /**
     * 稍后清除绘制的手势
     */
    public void clearPath() {
        // Restarting the delay means only the latest call's 500 ms counts.
        removeCallbacks(clearRunnable);
        postDelayed(clearRunnable, CLEAR_DELAY_MS);
    }

    /**
     * 把当前手势标成错误（红色）
     */
    public void markError() {
        error = true;
        invalidate();
    }

    public void refresh() {
        invalidate();
    }

    /**
     * 可在非UI线程（定时器）中调用
     */
    public void resetView() {
        post(clearRunnable);
    }

    private float cellSize() {
        // A third of the shorter side, so the grid stays square; for example, a 900x1200 view
        // gives 300 px cells.
        return Math.min(getWidth(), getHeight()) / 3f;
    }

    private float centerX(int point) {
        // The first term centres the grid. For example, at 900x1200 with 300 px cells, point 5
        // (column 2, row 1) lands at x 750 and, through centerY's 150 px top offset, at y 600.
        return (getWidth() - cellSize() * 3) / 2 + cellSize() * (point % 3 + 0.5f);
    }

    private float centerY(int point) {
        return (getHeight() - cellSize() * 3) / 2 + cellSize() * (point / 3 + 0.5f);
    }

    /**
     * 手指所在的点，不在任何点上时为-1
     */
    private int hitPoint(float x, float y) {
        // The hit radius is a third of a cell (100 px at 300 px cells), which is under half a
        // cell, so the circles never overlap and at most one matches.
        float radius = cellSize() / 3;
        for (int i = 0; i < 9; i++) {
            float dx = x - centerX(i);
            float dy = y - centerY(i);
            if (dx * dx + dy * dy <= radius * radius) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new gesture cancels the pending clear and drops the old path and red error
                // state before drawing starts.
                clearPassword();
                drawing = true;
                // fall through: the first point may be under the finger already
            case MotionEvent.ACTION_MOVE:
                int point = hitPoint(touchX, touchY);
                if (drawing && point >= 0 && !path.contains(point)) {
                    path.add(point);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // An up or cancel while not drawing, for example after clearPassword in
                // mid-gesture, delivers nothing.
                if (!drawing) {
                    break;
                }
                // Drawing is cleared before the callback, so a listener calling markError or
                // clearPath sees a finished gesture. A cancel delivers the gesture just as an up
                // does; for example, path [0, 4, 8] becomes "048".
                drawing = false;
                if (!path.isEmpty() && listener != null) {
                    StringBuilder password = new StringBuilder();
                    for (int p : path) {
                        password.append(p);
                    }
                    listener.onPasswordInput(password.toString());
                }
                break;
            default:
                break;
        }
        invalidate();
        // Always true, so this view receives the moves and the up that follow the down.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Point icons use a quarter cell as radius and the line a third of that, for example 75 px
        // and 25 px at 300 px cells.
        float radius = cellSize() / 4;
        linePaint.setStrokeWidth(radius / 3);
        linePaint.setColor(error ? Color.RED : Color.rgb(0x2E, 0x7D, 0x32));
        for (int i = 1; i < path.size(); i++) {
            canvas.drawLine(centerX(path.get(i - 1)), centerY(path.get(i - 1)),
                    centerX(path.get(i)), centerY(path.get(i)), linePaint);
        }
        if (drawing && !path.isEmpty()) {
            int last = path.get(path.size() - 1);
            canvas.drawLine(centerX(last), centerY(last), touchX, touchY, linePaint);
        }
        for (int i = 0; i < 9; i++) {
            // Unvisited cells use the normal icon; visited ones use the red icon only while error
            // is set.
            Drawable d = !path.contains(i) ? normalPoint : error ? errorPoint : selectedPoint;
            d.setBounds((int) (centerX(i) - radius), (int) (centerY(i) - radius),
                    (int) (centerX(i) + radius), (int) (centerY(i) + radius));
            d.draw(canvas);
        }
    }
}
