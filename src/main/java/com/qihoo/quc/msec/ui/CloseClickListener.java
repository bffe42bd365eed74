/*
 * A click only finishes the bind-by-email activity this listener was built with; no result is set.
 */
package com.qihoo.quc.msec.ui;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

	final AcountBindByEmailActivity activity;

	CloseClickListener(AcountBindByEmailActivity acountBindByEmailActivity) {
		activity = acountBindByEmailActivity;
	}

	@Override
    public void onClick(View v) {
        activity.finish();
    }

}
