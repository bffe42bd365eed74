/*
 * Closes the bound VerifyUserInfoActivity when the view is clicked, without checking for fast
 * repeat taps.
 */
package com.qihoo.quc.msec.ui;

import android.view.View;

class VerifyBackListener implements View.OnClickListener {

    final VerifyUserInfoActivity activity;

    VerifyBackListener(VerifyUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
