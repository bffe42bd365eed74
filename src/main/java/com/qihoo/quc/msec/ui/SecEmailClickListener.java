/*
 * Starts secure-email verification on AccountBindVerifyActivity, targeting
 * AcountBindByEmailActivity with a SecEmailCallback, and skips fast repeat taps.
 */
package com.qihoo.quc.msec.ui;

import android.view.View;

import com.qihoo.quc.msec.util.UiUtils;

class SecEmailClickListener implements View.OnClickListener {

    final AccountBindVerifyActivity activity;
    final String secEmail;

    SecEmailClickListener(AccountBindVerifyActivity activity,String secEmail) {
        this.activity = activity;
        this.secEmail = secEmail;
    }

    @Override
    public void onClick(View v) {

        if (!UiUtils.isFastClick(v.getId())) {
            // The key "sec" separates this flow from the "login" key that BindEmailClickListener
            // uses for the same target activity.
            activity.runVerifyTask(AcountBindByEmailActivity.class, "sec", new SecEmailCallback(this));
        }
    }
}
