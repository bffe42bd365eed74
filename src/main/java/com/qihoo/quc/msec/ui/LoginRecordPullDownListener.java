/*
 * When the pull-down widget asks for its push icon, sets the activity's handle image to the
 * button_push drawable.
 */
package com.qihoo.quc.msec.ui;

import com.qihoo.quc.msec.R;
import com.qihoo.quc.msec.ui.widget.PullDownListener;

class LoginRecordPullDownListener implements PullDownListener {

    final LoginRecordActivity activity;

    LoginRecordPullDownListener(LoginRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showPushIcon() {
        activity.handleView.setImageResource(R.drawable.button_push);
    }

}
