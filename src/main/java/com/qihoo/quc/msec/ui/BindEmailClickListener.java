package com.qihoo.quc.msec.ui;

import android.view.View;

import com.qihoo.quc.msec.util.UiUtils;

/**
 * Starts email verification for the login email, with "login" as the mode.
 */
class BindEmailClickListener implements View.OnClickListener {

    final AccountBindVerifyActivity activity;
    final String loginAccount;

    BindEmailClickListener(AccountBindVerifyActivity activity,String loginAccount) {
        this.activity = activity;
        this.loginAccount = loginAccount;
    }

    @Override
    public void onClick(View v) {
        if (!UiUtils.isFastClick(v.getId())) {
            activity.runVerifyTask(AcountBindByEmailActivity.class, "login", new BindEmailCallback(this));
        }
    }

}
