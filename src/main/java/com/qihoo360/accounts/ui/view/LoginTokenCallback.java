/*
 * Receives the captcha fetch result: both branches clear captchaRequested, then an error code is
 * reported as a login event and a success displays the captcha.
 */
package com.qihoo360.accounts.ui.view;

import com.qihoo360.accounts.api.task.callback.CaptchaCallback;
import com.qihoo360.accounts.internal.model.CaptchaInfo;

class LoginTokenCallback implements CaptchaCallback {

    final LoginView view;

    LoginTokenCallback(LoginView mView) {
        this.view = mView;
    }

    @Override
    public void onErrorCode(int code) {
        view.captchaRequested = false;
        view.reportLoginEvent(code);
    }

    @Override
    public void onSuccess(CaptchaInfo captchaInfo) {
        view.captchaRequested = false;
        view.showCaptcha(captchaInfo);
    }
}
