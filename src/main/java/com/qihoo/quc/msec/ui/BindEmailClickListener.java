/*
 * Click handler that starts login-email verification on AccountBindVerifyActivity, giving it
 * AcountBindByEmailActivity as the target, the key "login" and a BindEmailCallback that reads the
 * address back from this listener.
 */
package com.qihoo.quc.msec.ui;

import android.view.View;

import com.qihoo.quc.msec.util.UiUtils;

class BindEmailClickListener implements View.OnClickListener {

    final AccountBindVerifyActivity activity;
    final String loginEmail;

    BindEmailClickListener(AccountBindVerifyActivity activity,String loginEmail) {
        this.activity = activity;
        this.loginEmail = loginEmail;
    }

    @Override
    public void onClick(View v) {
        // Nothing starts when UiUtils.isFastClick flags a repeat tap on this view id.
        if (!UiUtils.isFastClick(v.getId())) {
            activity.runVerifyTask(AcountBindByEmailActivity.class, "login", new BindEmailCallback(this));
        }
    }

}
