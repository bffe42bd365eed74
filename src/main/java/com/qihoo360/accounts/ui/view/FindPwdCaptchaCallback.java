/*
 * Handles the outcome of a captcha-view request: both branches reset captchaSent and dismiss the
 * dialog, then an error is shown, while a success only hides the soft keyboard from the captcha
 * field and the send button.
 */
package com.qihoo360.accounts.ui.view;

import com.qihoo360.accounts.internal.callback.RequestCallback;
import com.qihoo360.accounts.json.ApiResponse;
import com.qihoo360.accounts.ui.util.UiHelper;

class FindPwdCaptchaCallback implements RequestCallback {

    final FindPwdByMobileCaptchaView view;

    FindPwdCaptchaCallback(FindPwdByMobileCaptchaView mView) {
        this.view = mView;
    }

    @Override
    public void onError(int type, int code, String message, ApiResponse response) {
        view.captchaSent = false;
        view.dismissDialog();
        view.showError(type, code, message);
    }

    @Override
    public void onSuccess(ApiResponse resp) {
        view.captchaSent = false;
        view.dismissDialog();
        UiHelper.hideSoftInput(view.context, view.captchaText);
        UiHelper.hideSoftInput(view.context, view.sendButton);
    }
}
