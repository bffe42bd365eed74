/*
 * Closes the bound SecMobileActivity on click, without any fast-click check.
 */
package com.qihoo.quc.msec.ui;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

    final SecMobileActivity activity;

    FinishClickListener(SecMobileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
