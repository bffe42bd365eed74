/*
 * Any touch focuses the password field and opens the keyboard for it. Returning false lets the
 * touched view still process the event.
 */
package com.qihoo.quc.msec.ui;

import android.view.MotionEvent;
import android.view.View;

import com.qihoo.quc.msec.util.UiUtils;

class PwdConfirmTouchListener implements View.OnTouchListener {

    final PwdConfirmActivity activity;

    PwdConfirmTouchListener(PwdConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        UiUtils.requestFocus(activity.passwordInput);
        UiUtils.showKeyboard(activity.context, activity.passwordInput);
        return false;
    }
}
