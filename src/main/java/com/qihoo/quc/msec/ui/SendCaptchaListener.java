/*
 * Validates the trimmed number in the owner's mobileInput and, if CaptchaUtils accepts it, starts
 * a SendCaptchaTask. A validation failure shows its message as a short toast.
 */
package com.qihoo.quc.msec.ui;

import android.view.View;
import android.widget.Toast;

import com.qihoo.quc.msec.util.CaptchaUtils;
import com.qihoo.quc.msec.util.UiUtils;

class SendCaptchaListener implements View.OnClickListener {

    final BindMobileBaseActivity owner;

    SendCaptchaListener(BindMobileBaseActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (!UiUtils.isFastClick(v.getId())) {
            String mobileNo = owner.mobileInput.getText().toString().trim();
            try {
                CaptchaUtils.validateMobile(mobileNo);
                // The catch also covers building and starting the task, so any exception there
                // ends up in the same toast.
                new SendCaptchaTask(this).execute("");
            } catch (Exception e) {
                Toast.makeText(owner.getApplicationContext(), e.getMessage(),Toast.LENGTH_SHORT).show();
            }
        }
    }
}
