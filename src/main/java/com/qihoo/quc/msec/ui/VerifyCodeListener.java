/*
 * Validates the trimmed mobile number from the owner's input and starts a VerifyCodeTask with it.
 * Validation errors appear as a short toast, and fast repeat taps are ignored.
 */
package com.qihoo.quc.msec.ui;

import android.view.View;
import android.widget.Toast;

import com.qihoo.quc.msec.util.CaptchaUtils;
import com.qihoo.quc.msec.util.UiUtils;

class VerifyCodeListener implements View.OnClickListener {

    final BindMobileBaseActivity owner;

    VerifyCodeListener(BindMobileBaseActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (!UiUtils.isFastClick(v.getId())) {
            String mobileNo = owner.mobileInput.getText().toString().trim();
            try {
                CaptchaUtils.validateMobile(mobileNo);
                // The validated number is passed along so the task can show it in mobileHint after
                // sending.
                new VerifyCodeTask(this,mobileNo).execute("");
            } catch (Exception e) {
                Toast.makeText(owner.getApplicationContext(), e.getMessage(),Toast.LENGTH_SHORT).show();
            }
        }
    }

}
