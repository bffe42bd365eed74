/*
 * On any touch, focuses the captcha field and shows the soft keyboard for it, returning false so
 * the field still receives the event.
 */
package com.qihoo360.accounts.ui.view;

import android.view.MotionEvent;
import android.view.View;

import com.qihoo360.accounts.ui.util.UiHelper;

class FindPwdCaptchaTouchListener implements View.OnTouchListener {

    final FindPwdByMobileCaptchaView view;

    FindPwdCaptchaTouchListener(FindPwdByMobileCaptchaView mView) {
        this.view = mView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        UiHelper.requestFocus(view.captchaText);
        UiHelper.showSoftInput(view.context, view.captchaText);
        return false;
    }

}
