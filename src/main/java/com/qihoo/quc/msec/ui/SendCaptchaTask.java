/*
 * CaptchaSendTask that runs the base result handling and then always toasts message: the localized
 * sent notice on success, or the exception text on failure.
 */
package com.qihoo.quc.msec.ui;

import android.widget.Toast;

class SendCaptchaTask extends CaptchaSendTask {

    final SendCaptchaListener listener;

    SendCaptchaTask(SendCaptchaListener listener)
    {
        super(listener.owner);
        this.listener = listener;
    }

    @Override
    protected void showResult(Boolean isSuccess) {
        super.showResult(isSuccess);
        Toast.makeText(listener.owner.getApplicationContext(), message,Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onPostExecute(Boolean result) {
        showResult(result);
    }
}
