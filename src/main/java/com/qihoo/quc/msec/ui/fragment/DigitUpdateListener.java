/*
 * Shows each frame of a digit animation as the last decimal digit of the animated integer.
 */
package com.qihoo.quc.msec.ui.fragment;

import android.animation.ValueAnimator;
import android.widget.TextView;

 class DigitUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final MainPageFragment fragment;
    final TextView digitView;

    DigitUpdateListener(MainPageFragment fragment, TextView digitView) {
        this.fragment = fragment;
        this.digitView = digitView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        Integer value = (Integer) valueAnimator.getAnimatedValue();
        // An animated value of 57, for example, is shown as 7.
        digitView.setText(String.valueOf(value % 10));
    }
}
