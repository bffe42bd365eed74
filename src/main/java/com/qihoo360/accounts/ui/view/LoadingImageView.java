/*
 * An ImageView that shows the loading drawable and starts its animation from onDraw, so the
 * animation begins once the view is drawn and callers need not start it.
 */
package com.qihoo360.accounts.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.qihoo360.accounts.R;

/**
 * Image view that plays the loading frame animation.
 */
public class LoadingImageView extends ImageView {
    public LoadingImageView(Context context) {
        super(context);
        init();
    }

    public LoadingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoadingImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setImageResource(R.drawable.loading);
    }

    /**
     * start animation
     */
    public void startLoading() {
        ((AnimationDrawable)getDrawable()).start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // startLoading casts the drawable to AnimationDrawable, so R.drawable.loading must be an
        // animation-list; start is called again on every draw.
        startLoading();
    }
}
