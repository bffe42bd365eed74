package com.qihoo360.accounts.ui.view;

import com.qihoo360.accounts.api.task.callback.DownSmsRegisterListener;
import com.qihoo360.accounts.internal.model.TokenInfo;
import com.qihoo360.accounts.ui.util.UiHelper;

/**
 * Results of sending the code again: every branch clears sending and closes the sending dialog; a
 * sent code starts the resend countdown, and a code read from the SMS finishes the registration.
 */
class SendSmsCallback implements DownSmsRegisterListener {

    final RegisterDownSmsCaptchaView view;

    SendSmsCallback(RegisterDownSmsCaptchaView mView) {
        this.view = mView;
    }

    @Override
    public void onError(int type, int code, String message) {
        // Each branch clears the flag and closes the dialog before acting, so another send is
        // possible whatever the result.
        view.sending = false;
        view.dismissSendingDialog();
        view.showSendError(type, code, message);
    }

    @Override
    public void onSmsCodeSent() {
        view.sending = false;
        view.dismissSendingDialog();
        // The countdown runs on the send button and starts only after the server confirms the code
        // was sent.
        UiHelper.startCodeTimer(view.context, view.sendButton);
    }

    @Override
    public void onSuccess(TokenInfo tokenInfo) {
        view.sending = false;
        view.dismissSendingDialog();
        // The request itself completed the registration, so the code page finishes with this
        // token.
        view.onCommitResult(tokenInfo);
    }
}
