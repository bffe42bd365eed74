package com.qihoo.quc.msec.ui;

import android.widget.Toast;

/**
 * Captcha send that always toasts the resulting message.
 */
class SendCaptchaTask extends CaptchaSendTask {

    final SendCaptchaListener owner2;

    SendCaptchaTask(SendCaptchaListener listener)
    {
        super(listener.owner);
        this.owner2 = listener;
    }

    @Override
    protected void showResult(Boolean isSuccess) {
        // The base call dismisses the dialog and starts the countdowns before the toast.
        super.showResult(isSuccess);
        Toast.makeText(owner2.owner.getApplicationContext(), message,Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onPostExecute(Boolean result) {
        showResult(result);
    }
}
