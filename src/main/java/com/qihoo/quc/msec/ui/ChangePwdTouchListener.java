/*
 * On any touch it focuses the password input and shows the keyboard for it through UiUtils.
 */
package com.qihoo.quc.msec.ui;

import android.view.MotionEvent;
import android.view.View;

import com.qihoo.quc.msec.util.UiUtils;

class ChangePwdTouchListener implements View.OnTouchListener {

	final AcountChangePwdActivity activity;

	ChangePwdTouchListener(AcountChangePwdActivity acountChangePwdActivity) {
		activity = acountChangePwdActivity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		UiUtils.requestFocus(activity.passwordInput);
		UiUtils.showKeyboard(activity.context, activity.passwordInput);
		// Returning false leaves the touch unconsumed, so the view still handles it.
		return false;
	}

}
