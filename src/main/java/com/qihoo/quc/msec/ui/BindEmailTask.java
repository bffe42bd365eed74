/*
 * Runs the bind request through AsyncProgressTask for the bind-by-email page. On a true result it
 * sets RESULT_OK on that activity and finishes it.
 */
package com.qihoo.quc.msec.ui;

import android.app.Activity;
import android.content.Context;

import com.qihoo.quc.msec.ui.task.AsyncProgressTask;

class BindEmailTask extends AsyncProgressTask {

	final AcountBindByEmailActivity activity;

	BindEmailTask(AcountBindByEmailActivity acountBindByEmailActivity, Context context, String code,
			int bindType, String mobile) {
		super(context, code, bindType, mobile);
		activity = acountBindByEmailActivity;
	}

	@Override
	protected void onResult(Boolean result) {
		// Base handling runs first, whatever the result.
		super.onResult(result);
		if (result) {
			activity.setResult(Activity.RESULT_OK);
			this.activity.finish();
		}
	}
}
