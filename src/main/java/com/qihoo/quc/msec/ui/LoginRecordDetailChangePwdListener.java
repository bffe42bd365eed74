/*
 * Opens the change-password screen from a login record's detail view. A click that
 * UiUtils.isFastClick flags for this view id is dropped, so rapid taps do not start several
 * screens.
 */
package com.qihoo.quc.msec.ui;

import android.content.Intent;
import android.view.View;

import com.qihoo.quc.msec.util.UiUtils;

class LoginRecordDetailChangePwdListener implements View.OnClickListener {

    final LoginRecordDetailActivity activity;

    LoginRecordDetailChangePwdListener(LoginRecordDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!UiUtils.isFastClick(v.getId())) {

            Intent intent = new Intent(activity, AcountChangePwdActivity.class);
            activity.startActivity(intent);
        }
    }
}
