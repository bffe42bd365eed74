/*
 * Closes the bound AccountBindVerifyActivity when the attached view is clicked, with no
 * confirmation step and no fast-click guard.
 */
package com.qihoo.quc.msec.ui;

import android.view.View;

class AccountBindBackListener implements View.OnClickListener {

    final AccountBindVerifyActivity activity;

    AccountBindBackListener(AccountBindVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
