/*
 * Background sender used by the presenters' sendCaptcha. It first opens a loading dialog, then
 * calls doSendCode off the main thread. Afterwards it closes the dialog, shows toastMessage, and
 * starts the send button countdown only when sending worked. Finally it lets the presenter react
 * through onSendResult.
 */
package com.qihoo.quc.msec.ui.fragment.captcha;

import android.os.AsyncTask;
import android.widget.Toast;

import com.qihoo.quc.msec.R;
import com.qihoo.quc.msec.util.UiUtils;

class CaptchaSendTask extends AsyncTask<String, Void, Boolean> {
    final BaseCaptchaPresenter presenter;

    CaptchaSendTask(BaseCaptchaPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected Boolean doInBackground(String... param) {
        return presenter.doSendCode(param);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        UiUtils.dismissDialog(presenter.context, presenter.loadingDialog);
        Toast.makeText(presenter.context.getApplicationContext(), presenter.toastMessage, Toast.LENGTH_SHORT).show();
        if (result) {
            //验证码发送成功则开始计时
            UiUtils.startCountdown(presenter.context, presenter.sendButton);
        }
        presenter.onSendResult(result);
    }

    @Override
    protected void onPreExecute() {
        presenter.loadingDialog = UiUtils.showLoadingDialog(presenter.context,
                presenter.getString(R.string.bind_captcha_sending));
    }
}
