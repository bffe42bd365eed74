package com.qihoo.quc.msec.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.qihoo.quc.msec.R;

/**
 * Drawer with a content child (R.id.content) above its handle (R.id.handle). It starts closed, with
 * only the handle showing; a tap on the handle opens or closes it, dragging the handle down opens
 * it and dragging it up closes it.
 */
public class MultiDirectionSlidingDrawer extends LinearLayout implements View.OnClickListener, View.OnTouchListener {
    private View handle;
    private View content;
    private boolean opened;
    private float yDown;
    private int touchSlop;
    private PullDownListener openListener;
    private PullUpListener closeListener;

    public MultiDirectionSlidingDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        handle = findViewById(R.id.handle);
        content = findViewById(R.id.content);
        // Starts closed to match opened's default of false; both ids must exist in the layout, or
        // this throws.
        content.setVisibility(View.GONE);
        handle.setOnClickListener(this);
        handle.setOnTouchListener(this);
    }

    public void setOnDrawerOpenListener(PullDownListener listener) {
        openListener = listener;
    }

    public void setOnDrawerCloseListener(PullUpListener listener) {
        closeListener = listener;
    }

    private void open() {
        // The guards make open and close repeat-safe, so listeners hear only real state changes.
        if (!opened) {
            opened = true;
            content.setVisibility(View.VISIBLE);
            if (openListener != null) {
                openListener.showPushIcon();
            }
        }
    }

    private void close() {
        if (opened) {
            opened = false;
            content.setVisibility(View.GONE);
            if (closeListener != null) {
                closeListener.showPullIcon();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (opened) {
            close();
        } else {
            open();
        }
    }

    /**
     * A drag longer than a touch slop opens or closes by its direction and is consumed; a shorter
     * one is left to the click.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Raw screen coordinates, unaffected by the handle shifting as the content shows or
            // hides.
            yDown = event.getRawY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            float distance = event.getRawY() - yDown;
            if (Math.abs(distance) >= touchSlop) {
                if (distance > 0) {
                    open();
                } else {
                    close();
                }
                // Consuming the up event keeps the click listener from toggling the drawer
                // straight back.
                return true;
            }
        }
        // Downs and short drags pass through, so the handle still gets its press and click
        // handling.
        return false;
    }
}
