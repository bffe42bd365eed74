/*
 * Click handler that closes the login record detail screen by finishing it, with no fast-click
 * filter.
 */
package com.qihoo.quc.msec.ui;

import android.view.View;

class LoginRecordDetailCloseListener implements View.OnClickListener {

    final LoginRecordDetailActivity activity;

    LoginRecordDetailCloseListener(LoginRecordDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
