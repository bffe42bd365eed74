/*
 * Treats Enter on the password screen as confirm: it hides the keyboard, moves the caret to the
 * end of the input and calls confirmPassword.
 */
package com.qihoo.quc.msec.ui;

import android.view.KeyEvent;
import android.view.View;

import com.qihoo.quc.msec.util.UiUtils;

class PwdConfirmKeyListener implements View.OnKeyListener{

	final PwdConfirmActivity activity;
	PwdConfirmKeyListener(PwdConfirmActivity activity){
		this.activity = activity;
	}
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// The action is not checked, so each Enter event, down or up, calls confirmPassword and is
		// consumed.
		if (keyCode == KeyEvent.KEYCODE_ENTER) {
        	UiUtils.hideKeyboard(activity.context, activity.passwordInput);
			activity.passwordInput.setSelection(activity.passwordInput.getText().toString().length());
        	activity.confirmPassword();
            return true;
        }
        return false;
	}

}
