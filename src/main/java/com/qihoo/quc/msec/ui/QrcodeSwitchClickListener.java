/*
 * On a click not filtered as too fast, saves the remind checkbox state as the scan-remind setting,
 * then calls startCapture, so the setting is stored first.
 */
package com.qihoo.quc.msec.ui;

import android.view.View;

import com.qihoo.quc.msec.auth.AppDataPrefs;
import com.qihoo.quc.msec.util.UiUtils;

class QrcodeSwitchClickListener implements View.OnClickListener {

    final QrcodeActivity activity;

    QrcodeSwitchClickListener(QrcodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!UiUtils.isFastClick(v.getId())) {
            AppDataPrefs.getInstance().setScanRemind(activity.remindCheck.isChecked());
            activity.startCapture();
        }
    }
}
