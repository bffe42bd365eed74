/*
 * Back handling for the two-step bind screen: when step one is visible the activity finishes,
 * otherwise it returns to step one through setStepVisible(false).
 */
package com.qihoo.quc.msec.ui;

import android.view.View;

import com.qihoo.quc.msec.R;
import com.qihoo.quc.msec.util.UiUtils;

class StepBackListener implements View.OnClickListener {

    final BindMobileBaseActivity owner;

    StepBackListener(BindMobileBaseActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (!UiUtils.isFastClick(v.getId())) {
            if (owner.findViewById(R.id.ll_step1).getVisibility() == View.VISIBLE) {
                owner.finish();
            } else {
                owner.setStepVisible(false);
            }
        }
    }
}
