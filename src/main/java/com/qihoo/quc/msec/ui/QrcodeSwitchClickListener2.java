package com.qihoo.quc.msec.ui;

import android.view.View;

import com.qihoo.quc.msec.auth.AppDataPrefs;
import com.qihoo.quc.msec.util.UiUtils;

class QrcodeSwitchClickListener2 implements View.OnClickListener {

    final QrcodeActivity activity;

    QrcodeSwitchClickListener2(QrcodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Same as the other switch listener: saves the reminder state, then starts capture.
        if (!UiUtils.isFastClick(v.getId())) {
            AppDataPrefs.getInstance().setScanRemind(activity.remindCheck.isChecked());
            activity.startCapture();
        }
    }
}
