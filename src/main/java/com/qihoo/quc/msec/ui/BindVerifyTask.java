/*
 * Runs one BindAction off the main thread behind a loading dialog. On success it records the send
 * time for the verify type and opens the verify screen. On failure it keeps the exception message
 * in the activity's promptText and shows the captcha dialog instead.
 */
package com.qihoo.quc.msec.ui;

import android.os.AsyncTask;

import com.qihoo.quc.msec.R;
import com.qihoo.quc.msec.util.StatsCounter;
import com.qihoo.quc.msec.util.UiUtils;

class BindVerifyTask
                extends
                AsyncTask<Void, Void, Boolean> {
    final AccountBindVerifyActivity activity;
    final String verifyType;
    final Class targetClass;
    final BindAction verifier;

    BindVerifyTask(AccountBindVerifyActivity activity, String verifyType, Class targetClass,
                   BindAction verifier) {
        this.activity = activity;
        this.verifyType = verifyType;
        this.targetClass = targetClass;
        this.verifier = verifier;
    }

    /**
     * Catches every exception, not only CodedException, so any failure becomes false with its
     * message kept for the dialog.
     */
    protected Boolean verify(Void... params) {
        try {
            verifier.verify();
            return true;
        } catch (Exception ex) {
            activity.promptText = ex.getMessage();
            return false;
        }
    }

    protected void onVerifyResult(Boolean result) {
        // The dialog shown in onPreExecute is dismissed first, whatever the result.
        UiUtils.dismissDialog(activity, activity.loadingDialog);
        // verifyType must be non-null, since equals is called on it below.
        if (result) {
            // verifyType "login" and "sec" each stamp their own counter; any other type stamps
            // mobileCodeSentAt.
            if (verifyType.equals("login"))
                StatsCounter.getInstance().loginEmailCodeSentAt = System.currentTimeMillis();
            else if (verifyType.equals("sec"))
                StatsCounter.getInstance().secEmailCodeSentAt = System.currentTimeMillis();
            else
                StatsCounter.getInstance().mobileCodeSentAt = System.currentTimeMillis();

            activity.startVerifyActivity(targetClass, verifyType);
        } else
            activity.showCaptchaDialog(targetClass, verifyType);
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return verify(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onVerifyResult(result);
    }

    @Override
    protected void onPreExecute() {
        activity.loadingDialog = UiUtils.showLoadingDialog(activity,
                        activity.getString(R.string.bind_captcha_sending));
    }
}
