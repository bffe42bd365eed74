/*
 * Lets the Enter key in the SMS code field commit the code from the keyboard.
 */
package com.qihoo360.accounts.ui.view;

import android.view.KeyEvent;
import android.view.View;

/**
 * Enter in the code field commits the code.
 */
class CaptchaKeyListener implements View.OnKeyListener {

    final RegisterDownSmsCaptchaView view;

    CaptchaKeyListener(RegisterDownSmsCaptchaView mView) {
        this.view = mView;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Other keys return false and go to the field; Enter is consumed on both down and up, but
        // it commits only on up, so one press commits once.
        if (keyCode != KeyEvent.KEYCODE_ENTER) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_UP) {
            view.commitCaptcha();
        }
        return true;
    }
}
