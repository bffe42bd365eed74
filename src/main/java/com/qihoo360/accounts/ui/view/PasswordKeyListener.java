/*
 * Lets the Enter key in the register page's password field submit the registration.
 */
package com.qihoo360.accounts.ui.view;

import android.view.KeyEvent;
import android.view.View;

/**
 * Enter in the password field submits the registration.
 */
class PasswordKeyListener implements View.OnKeyListener {

    final RegisterDownSmsView view;

    PasswordKeyListener(RegisterDownSmsView mView) {
        this.view = mView;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Other keys return false and go to the field; Enter is consumed on down and up but
        // submits only on up, so one press submits once.
        if (keyCode != KeyEvent.KEYCODE_ENTER) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_UP) {
            view.submitRegister();
        }
        return true;
    }
}
