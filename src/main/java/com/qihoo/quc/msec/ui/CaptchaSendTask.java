/*
 * Sends an SMS code in the background to the number typed in the owner's mobileInput. Back on the
 * UI thread it closes the loading dialog and, on success, records the send time and starts
 * countdowns on both the next and send-code buttons. message and needCaptcha are left on the task
 * for subclasses, which read them in their own showResult overrides.
 */
package com.qihoo.quc.msec.ui;

import android.os.AsyncTask;

import com.qihoo.quc.msec.R;
import com.qihoo.quc.msec.auth.AccountProxy;
import com.qihoo.quc.msec.common.CodedException;
import com.qihoo.quc.msec.util.StatsCounter;
import com.qihoo.quc.msec.util.UiUtils;

class CaptchaSendTask extends AsyncTask<String, Void, Boolean> {

    protected String message = "";
    protected boolean needCaptcha = false;
    final BindMobileBaseActivity owner;
    private String mobile;

    CaptchaSendTask(BindMobileBaseActivity owner)
    {
        this.owner = owner;
        // The number is read when the task is built, before it runs, so later edits to the field
        // do not change what is sent.
        this.mobile = owner.mobileInput.getText().toString().trim();
    }

    protected Boolean sendCaptcha(String... params) {
        boolean result = false;
        AccountProxy proxy = new AccountProxy();
        try {
            proxy.sendSmsCode(mobile, false);
            result = true;
        } catch (CodedException e) {
            // Any of these four codes sets needCaptcha; other CodedExceptions only set the
            // message.
            if(e.getCode().equals("1401") || e.getCode().equals("1402")||e.getCode().equals("1353") || e.getCode().equals("1403")){
                needCaptcha = true;
            }
            message = e.getMessage();
        } catch (Exception e) {
            message = e.getMessage();
        }

        // On success the message becomes the localized sent notice instead of any server text.
        if(result){
            message = owner.getResources().getString(R.string.bind_captcha_mobile_send_already);
        }

        return result;
    }

    protected void showResult(Boolean isSuccess) {

        UiUtils.dismissDialog(owner.context,owner.progressDialog);
        if (isSuccess) {
            // Shared timestamp that BindMobileActivity passes to its countdown when it opens.
            StatsCounter.getInstance().mobileCodeSentAt=System.currentTimeMillis();
            UiUtils.startCountdown(owner.context,owner.nextButton);
            UiUtils.startCountdown(owner.context,owner.sendCodeButton);
        }
    }

    @Override
    protected void onPreExecute() {
        owner.progressDialog= UiUtils.showLoadingDialog(owner,owner.getResources().getString(R.string.bind_captcha_sending));
    }

    @Override
    protected Boolean doInBackground(String... strings) {
        return sendCaptcha(strings);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        showResult(result);
    }
}
