package com.qihoo.quc.msec.ui;

import android.content.Context;

import com.qihoo.quc.msec.ui.task.AsyncProgressTask;

/**
 * Unlike the other bind tasks, this one acts only on failure: it starts the verify or bind flow and
 * closes the page.
 */
class BindLoginTask extends AsyncProgressTask {

	final AcountBindLoginActivity activity;

	BindLoginTask(AcountBindLoginActivity acountBindLoginActivity, Context context, String code,
			int bindType, String mobile) {
		super(context, code, bindType, mobile);
		activity = acountBindLoginActivity;
	}

	@Override
	protected void onResult(Boolean result) {
		super.onResult(result);
		if (!result) {
			activity.startVerifyOrBind();
			activity.finish();
		}
	}
}
