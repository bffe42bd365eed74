/*
 * An animator listener that checks the fragment's animating flag once per repeat and cancels its
 * own animator when the flag is false; the start, end and cancel callbacks do nothing.
 */
package com.qihoo.quc.msec.ui.fragment;

import android.animation.Animator;
import android.animation.ValueAnimator;

/**
 * 动态密码数字滚动动画：每轮重复时看一下，刷新结束了就停掉动画
 */
class DigitAnimatorListener implements Animator.AnimatorListener {
    final MainPageFragment fragment;
    final ValueAnimator animator;

    DigitAnimatorListener(MainPageFragment fragment, ValueAnimator animator) {
        this.fragment = fragment;
        this.animator = animator;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        // The flag is checked only at repeat boundaries, so the cycle under way finishes before
        // the stop takes effect.
        if (!fragment.animating) {
            animator.cancel();
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }
}
