package com.qihoo360.accounts.ui.view;

import com.qihoo360.accounts.api.task.callback.DownSmsRegisterListener;
import com.qihoo360.accounts.internal.model.TokenInfo;

/**
 * Results of the phone page's request: every branch clears registering and closes the loading
 * dialog; a sent code moves on to the code page.
 */
class RegisterSmsCallback implements DownSmsRegisterListener {

    final RegisterDownSmsView view;

    RegisterSmsCallback(RegisterDownSmsView mView) {
        this.view = mView;
    }

    @Override
    public void onError(int type, int code, String message) {
        // Each branch clears the flag and closes the dialog before acting, so another submit is
        // possible after any outcome.
        view.registering = false;
        view.dismissLoadingDialog();
        view.onRegisterError(type, code, message);
    }

    @Override
    public void onSmsCodeSent() {
        view.registering = false;
        view.dismissLoadingDialog();
        // A sent code only moves on to the code page. Registration finishes there.
        view.switchToCaptcha();
    }

    @Override
    public void onSuccess(TokenInfo tokenInfo) {
        view.registering = false;
        view.dismissLoadingDialog();
        view.onRegisterResult(tokenInfo);
    }
}
