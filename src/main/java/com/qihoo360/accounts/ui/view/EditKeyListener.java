package com.qihoo360.accounts.ui.view;

import android.view.KeyEvent;
import android.view.View;

import com.qihoo360.accounts.R;

/**
 * Enter in the password field moves to the captcha when one is shown, else logs in; Enter in the
 * captcha field logs in. Other keys are left to the field.
 */
class EditKeyListener implements View.OnKeyListener {

    final LoginView view;

    EditKeyListener(LoginView mView) {
        this.view = mView;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_ENTER) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_UP) {
            // A non-null captchaInfo means a captcha is shown, so Enter moves there instead of
            // logging in without it.
            if (v.getId() == R.id.login_password && view.captchaInfo != null) {
                view.captchaEdit.requestFocus();
            } else {
                view.login();
            }
        }
        // Enter down and up are both consumed; only up acts, so one press acts once.
        return true;
    }
}
