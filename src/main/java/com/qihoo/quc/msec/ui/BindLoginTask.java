package com.qihoo.quc.msec.ui;

import android.content.Context;

import com.qihoo.quc.msec.ui.task.AsyncProgressTask;

/**
 * Unlike the other bind tasks, this one acts only on failure: it re-reads the arguments and closes
 * the page.
 */
class BindLoginTask extends AsyncProgressTask {

	final AcountBindLoginActivity activity;

	BindLoginTask(AcountBindLoginActivity acountBindLoginActivity, Context context, String account,
			int bindDuration, String email) {
		super(context, account, bindDuration, email);
		activity = acountBindLoginActivity;
	}

	@Override
	protected void onResult(Boolean result) {
		super.onResult(result);
		if (!result) {
			activity.readArguments();
			activity.finish();
		}
	}
}
