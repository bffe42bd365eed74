/*
 * When the pull-up widget asks for its pull icon, sets the activity's handle image to the
 * button_pull drawable.
 */
package com.qihoo.quc.msec.ui;

import com.qihoo.quc.msec.R;
import com.qihoo.quc.msec.ui.widget.PullUpListener;

class LoginRecordPullUpListener implements PullUpListener {

    final LoginRecordActivity activity;

    LoginRecordPullUpListener(LoginRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showPullIcon() {
        activity.handleView.setImageResource(R.drawable.button_pull);
    }
}
