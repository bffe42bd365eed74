/*
 * Handles the submit tap on the bind-by-mobile page. It reads the mobile number and the trimmed
 * captcha from the activity's inputs and checks the captcha, then stores a new BindCaptchaTask in
 * the activity's bindTask field and runs it.
 */
package com.qihoo.quc.msec.ui;

import android.view.View;
import android.widget.Toast;

import com.qihoo.quc.msec.R;
import com.qihoo.quc.msec.util.CaptchaUtils;
import com.qihoo.quc.msec.util.UiUtils;

class BindCaptchaClickListener implements View.OnClickListener {

	final AcountBindByBindMobileActivity activity;

	BindCaptchaClickListener(AcountBindByBindMobileActivity acountBindByBindMobileActivity) {
		activity = acountBindByBindMobileActivity;
	}

	@Override
    public void onClick(View v) {
        // The rest runs only when UiUtils.isFastClick returns false for this view id.
        if (!UiUtils.isFastClick(v.getId())) {
            String mobileNo = activity.mobileInput.getText().toString();
            String captcha = activity.captchaInput.getText().toString().trim();
            // If the check throws, no task is created and the exception message shows as a short
            // toast; the same catch also covers errors while building or starting the task.
            try {
                CaptchaUtils.checkCaptcha(captcha, activity.getResources().getString(R.string.bind_captcha));
                // Captcha type -1 is passed along with the mobile number.
                activity.bindTask = new BindCaptchaTask(this, activity, captcha, -1, mobileNo);
                activity.bindTask.execute("");
            } catch (Exception e) {
                Toast.makeText(activity.getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
