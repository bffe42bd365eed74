package com.qihoo360.accounts.ui.view;

import android.view.MotionEvent;
import android.view.View;

import com.qihoo360.accounts.ui.util.UiHelper;

/**
 * A touch on the code row focuses the code field and opens the keyboard; the touch goes on.
 */
class CaptchaTouchListener implements View.OnTouchListener {

    final RegisterDownSmsCaptchaView view;

    CaptchaTouchListener(RegisterDownSmsCaptchaView mView) {
        this.view = mView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        UiHelper.requestFocus(view.captchaText);
        UiHelper.showSoftInput(view.context, view.captchaText);
        // False lets the field still handle the touch, such as placing the cursor.
        return false;
    }
}
