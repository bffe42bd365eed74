/*
 * Hides the help tips view on any touch. Returning true consumes the event, so the touched view
 * does not handle it further.
 */
package com.qihoo.quc.msec.ui;

import android.view.MotionEvent;
import android.view.View;

class LoginRecordTouchListener implements View.OnTouchListener {

    final LoginRecordActivity activity;

    LoginRecordTouchListener(LoginRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.helpTipsView.setVisibility(View.GONE);
        return true;
    }
}
