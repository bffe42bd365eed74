/*
 * Reports the registration outcome to its view: both branches clear submitting. An error, together
 * with the mobile number the listener supplies, goes to handleError after loading is dismissed,
 * and a token goes to handleRegisterSuccess.
 */
package com.qihoo360.accounts.ui.view;

import com.qihoo360.accounts.api.task.callback.UpSmsRegisterListener;
import com.qihoo360.accounts.internal.model.TokenInfo;

class RegisterUpSmsCallback implements UpSmsRegisterListener {

    final RegisterUpSmsView view;

    RegisterUpSmsCallback(RegisterUpSmsView mView) {
        this.view = mView;
    }

    @Override
    public void onError(int type, int code, String message, String mobile) {
        view.submitting = false;
        view.dismissLoading();
        view.handleError(type, code, message, mobile);

    }

    @Override
    public void onSuccess(TokenInfo tokenInfo) {
        view.submitting = false;
        view.handleRegisterSuccess(tokenInfo);
    }

}
