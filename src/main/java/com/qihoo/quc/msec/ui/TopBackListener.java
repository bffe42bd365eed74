/*
 * Closes the bound BindMobileActivity when the top back button set up in initTitleBar is clicked,
 * with no fast-click guard.
 */
package com.qihoo.quc.msec.ui;

import android.view.View;

class TopBackListener implements View.OnClickListener {

    final BindMobileActivity activity;


    TopBackListener(BindMobileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
