/*
 * Click handler for the detail screen's back control. It finishes the activity at once, with no
 * fast-click filter.
 */
package com.qihoo.quc.msec.ui;

import android.view.View;

class LoginRecordDetailBackListener implements View.OnClickListener {

    final LoginRecordDetailActivity activity;

    LoginRecordDetailBackListener(LoginRecordDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
