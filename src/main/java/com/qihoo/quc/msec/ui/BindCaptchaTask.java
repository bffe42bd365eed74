/*
 * Runs the captcha bind request through AsyncProgressTask. On success it sets RESULT_OK on the
 * bind-by-mobile activity, reached through the click listener, and finishes it.
 */
package com.qihoo.quc.msec.ui;

import android.app.Activity;
import android.content.Context;

import com.qihoo.quc.msec.ui.task.AsyncProgressTask;

class BindCaptchaTask extends AsyncProgressTask {

	final BindCaptchaClickListener listener;

	BindCaptchaTask(BindCaptchaClickListener bindCaptchaClickListener, Context context, String captcha,
			int captchaType, String mobile) {
		super(context, captcha, captchaType, mobile);
		listener = bindCaptchaClickListener;
	}

	@Override
	protected void onResult(Boolean result) {
		super.onResult(result);
		// On a false result the page stays open once the base handling is done.
		if (result) {
			listener.activity.setResult(Activity.RESULT_OK);
			listener.activity.finish();
		}
	}
}
