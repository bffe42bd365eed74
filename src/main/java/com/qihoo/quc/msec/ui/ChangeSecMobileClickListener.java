/*
 * Forwards clicks to AccountChangeSecMobileActivity.bindSendClick, dropping rapid repeat clicks on
 * the same view id.
 */
package com.qihoo.quc.msec.ui;

import android.view.View;

import com.qihoo.quc.msec.util.UiUtils;

class ChangeSecMobileClickListener implements View.OnClickListener {
    final AccountChangeSecMobileActivity activity;

    ChangeSecMobileClickListener(AccountChangeSecMobileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (UiUtils.isFastClick(v.getId())) {
            return;
        }

        activity.bindSendClick();
    }
}
