package com.qihoo.quc.msec.ui;

import android.view.View;

import com.qihoo.quc.msec.util.UiUtils;

/**
 * Starts mobile verification for the login account, ignoring repeated clicks.
 */
class BindMobileClickListener implements View.OnClickListener {

    final AccountBindVerifyActivity activity;
    final String loginAccount;

    BindMobileClickListener(AccountBindVerifyActivity activity,String loginAccount) {
        this.activity = activity;
        this.loginAccount = loginAccount;
    }

    @Override
    public void onClick(View v) {

        if (!UiUtils.isFastClick(v.getId())) {
            activity.runVerifyTask(AcountBindByMobileActivity.class, VerifyArgs.MOBILE_KEY, new BindMobileCallback(this));
        }
    }
}
