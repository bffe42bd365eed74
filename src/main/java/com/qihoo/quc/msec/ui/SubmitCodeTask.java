/*
 * Sends an SMS code to SecMobileActivity's secMobileNo behind a loading dialog. On success it
 * records the send time and opens mobile verification; on failure it shows the captcha dialog. The
 * failure text is written into activity.message rather than kept on the task.
 */
package com.qihoo.quc.msec.ui;

import android.os.AsyncTask;

import com.qihoo.quc.msec.R;
import com.qihoo.quc.msec.util.StatsCounter;
import com.qihoo.quc.msec.util.UiUtils;

class SubmitCodeTask extends AsyncTask<Void, Void, Boolean> {

    final SecMobileActivity activity;

    SubmitCodeTask(SecMobileActivity activity) {
        this.activity = activity;
    }

    protected Boolean submitCode(Void... params) {
        boolean result = false;
        try {
            activity.accountProxy.sendSmsCode(activity.secMobileNo, true);
            result = true;
        } catch (Exception e) {
            // Written to the activity's field so code on the activity can read it once the task
            // fails.
            activity.message =e.getMessage();
        }
        return result;
    }

    protected void handleResult(Boolean success) {
        UiUtils.dismissDialog(activity,activity.progressDialog);
        if (success) {
            // Same shared timestamp that CaptchaSendTask sets, which BindMobileActivity later
            // passes to its countdown.
            StatsCounter.getInstance().mobileCodeSentAt=System.currentTimeMillis();
            activity.openVerifyMobile();
        } else {
            activity.showCaptchaDialog();
        }
    }

    @Override
    protected void onPreExecute() {
        activity.progressDialog= UiUtils.showLoadingDialog(activity, activity.getString(R.string.bind_captcha_sending));
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return submitCode(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        handleResult(result);
    }
}
