/*
 * On any touch, focuses the password field and shows the soft keyboard for it, returning false so
 * the event is not consumed.
 */
package com.qihoo360.accounts.ui.view;

import android.view.MotionEvent;
import android.view.View;

import com.qihoo360.accounts.ui.util.UiHelper;

class RegisterUpSmsTouchListener implements View.OnTouchListener {

    final RegisterUpSmsView view;

    RegisterUpSmsTouchListener(RegisterUpSmsView mView) {
        this.view = mView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        UiHelper.requestFocus(view.passwordEdit);
        UiHelper.showSoftInput(view.context, view.passwordEdit);
        return false;
    }

}
