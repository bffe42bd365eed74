/*
 * Back control for the QR code screen. It finishes the activity unless UiUtils.isFastClick flags
 * the click for this view id.
 */
package com.qihoo.quc.msec.ui;

import android.view.View;

import com.qihoo.quc.msec.util.UiUtils;

class QrcodeBackListener implements View.OnClickListener {

    final QrcodeActivity activity;

    QrcodeBackListener(QrcodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!UiUtils.isFastClick(v.getId())) {
            activity.finish();
        }
    }
}
