/*
 * A FrameLayout that slides one left-gravity child by its translationX, from -width (hidden) to 0
 * (shown), while the other children stay in place. The open flag is the state that openDrawer,
 * closeDrawer, layout, touch handling and drawing all read. The dragging and downX fields carry
 * one gesture from the intercepted down through the moves to the up. Drawing tints the other
 * children with a scrim and adds a shadow at the drawer's edge, both scaled by how much of the
 * drawer is on screen.
 */
package com.qihoo.quc.msec.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 侧边抽屉布局：第一个子View是内容，layout_gravity为start的子View是抽屉。抽屉可以调用打开/关闭，
 * 也可以从左边缘滑出，打开时点内容区会关上。
 */
public class DrawerLayout extends FrameLayout {
    /**
     * 从左边缘多宽的范围内按下可以滑出抽屉（dp）
     */
    private static final int EDGE_DP = 20;

    /**
     * Edge zone width in pixels; for example, density 3 gives 60 px. Half of it (30 px) is the tap
     * threshold on release.
     */
    private final int edgeSize;
    /**
     * Alpha 0x99 (153) is the scrim at a fully open drawer; drawChild scales it down as the drawer
     * hides.
     */
    private int scrimColor = 0x99000000;
    private Drawable shadow;
    /**
     * Set as soon as an open or close starts, not when its animation ends.
     */
    private boolean open = false;
    private boolean dragging = false;
    private float downX;

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        edgeSize = (int) (EDGE_DP * getResources().getDisplayMetrics().density);
        setWillNotDraw(false);
    }

    public void setScrimColor(int color) {
        scrimColor = color;
        invalidate();
    }

    /**
     * 抽屉右边缘的阴影，只支持左侧抽屉
     */
    public void setDrawerShadow(int resId, int gravity) {
        shadow = getResources().getDrawable(resId);
        invalidate();
    }

    public void openDrawer(View drawer) {
        open = true;
        drawer.animate().translationX(0);
    }

    public void closeDrawer(View drawer) {
        open = false;
        drawer.animate().translationX(-drawer.getWidth());
    }

    public boolean isDrawerOpen(View drawer) {
        return open;
    }

    private View findDrawer() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Start and end gravities are resolved against layout direction first, so only a child
            // whose gravity resolves to LEFT counts; the first such child wins.
            int gravity = Gravity.getAbsoluteGravity(((LayoutParams) child.getLayoutParams()).gravity,
                    getLayoutDirection());
            if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The drawer's width is known only after layout, so a closed drawer is parked at -width
        // here. Its running animation is cancelled first so it cannot keep moving the view.
        View drawer = findDrawer();
        if (drawer != null && !open && !dragging) {
            drawer.animate().cancel();
            drawer.setTranslationX(-drawer.getWidth());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View drawer = findDrawer();
        // Once a down has started a drag, later events return the flag, so the moves keep being
        // intercepted from the children.
        if (drawer == null || ev.getAction() != MotionEvent.ACTION_DOWN) {
            return dragging;
        }
        downX = ev.getX();
        // 关闭时从边缘滑出；打开时点在抽屉外面就关上
        dragging = open ? downX > drawer.getWidth() : downX < edgeSize;
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View drawer = findDrawer();
        if (drawer == null || !dragging) {
            return super.onTouchEvent(ev);
        }
        int width = drawer.getWidth();
        float start = open ? 0 : -width;
        // Finger travel is added to the start position and clamped to [-width, 0]; for example,
        // width 600, closed, moved 250 right gives -350.
        float offset = Math.max(-width, Math.min(0, start + ev.getX() - downX));
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                drawer.animate().cancel();
                drawer.setTranslationX(offset);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // 露出一半以上就打开，否则关上；打开时的一次轻点也会关上
                boolean tap = Math.abs(ev.getX() - downX) < edgeSize / 2f;
                // With width 600 the cut-off is -300, so -350 closes and -200 opens. While open,
                // moving less than edgeSize/2 counts as a tap and closes.
                if (open && tap || offset <= -width / 2f) {
                    closeDrawer(drawer);
                } else {
                    openDrawer(drawer);
                }
                break;
            default:
                break;
        }
        // Returning true while dragging keeps the rest of the gesture coming to this view.
        return true;
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean result = super.drawChild(canvas, child, drawingTime);
        View drawer = findDrawer();
        if (child == drawer) {
            // This is the fraction of the drawer on screen; max(1, …) avoids dividing by zero
            // before layout. For example, width 600 and translation -150 give 0.75.
            float shown = (drawer.getWidth() + drawer.getTranslationX()) / Math.max(1, drawer.getWidth());
            int right = (int) (drawer.getRight() + drawer.getTranslationX());
            if (shadow != null && shown > 0) {
                shadow.setBounds(right, 0, right + shadow.getIntrinsicWidth(), getHeight());
                shadow.draw(canvas);
            }
        } else if (drawer != null && (scrimColor >>> 24) != 0) {
            float shown = (drawer.getWidth() + drawer.getTranslationX()) / Math.max(1, drawer.getWidth());
            // Scales the scrim's alpha by that fraction, for example 153 * 0.75 = 114, then
            // recombines it with the scrim's RGB.
            int alpha = (int) ((scrimColor >>> 24) * shown);
            canvas.drawColor(alpha << 24 | (scrimColor & 0xffffff));
        }
        return result;
    }
}
