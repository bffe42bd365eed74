/*
 * Mirrors the email listeners but targets AcountBindByMobileActivity and keys the task with
 * VerifyArgs.MOBILE_KEY, passing a BindMobileCallback that reads mobile from this listener.
 */
package com.qihoo.quc.msec.ui;

import android.view.View;

import com.qihoo.quc.msec.util.UiUtils;

/**
 * Starts mobile verification for the secure mobile, ignoring repeated clicks.
 */
class BindMobileClickListener implements View.OnClickListener {

    final AccountBindVerifyActivity activity;
    final String mobile;

    BindMobileClickListener(AccountBindVerifyActivity activity,String mobile) {
        this.activity = activity;
        this.mobile = mobile;
    }

    @Override
    public void onClick(View v) {

        if (!UiUtils.isFastClick(v.getId())) {
            activity.runVerifyTask(AcountBindByMobileActivity.class, VerifyArgs.MOBILE_KEY, new BindMobileCallback(this));
        }
    }
}
