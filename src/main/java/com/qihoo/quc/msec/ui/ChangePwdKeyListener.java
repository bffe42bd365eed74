/*
 * Turns the Enter key in the change-password input into a submit: it hides the keyboard, moves the
 * cursor to the end of the password text, then calls the activity's submitPassword.
 */
package com.qihoo.quc.msec.ui;

import android.view.KeyEvent;
import android.view.View;

import com.qihoo.quc.msec.util.UiUtils;

class ChangePwdKeyListener implements View.OnKeyListener {

	final AcountChangePwdActivity activity;

	ChangePwdKeyListener(AcountChangePwdActivity acountChangePwdActivity) {
		activity = acountChangePwdActivity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean result = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_ENTER:
                UiUtils.hideKeyboard(activity.context, activity.passwordInput);
                activity.passwordInput.setSelection(activity.passwordInput.getText().toString().length());
                activity.submitPassword();
                // Returning true consumes Enter; any other key returns false so the default
                // handling goes on.
                result = true;
                break;
            default:
                result = false;
                break;
        }
        return result;
    }
}
