/*
 * Receives the answer to committing the SMS code on the register page and passes it back to
 * RegisterDownSmsCaptchaView. Each result first clears the view's committing flag, so a new commit
 * can start, and then closes the checking dialog.
 */
package com.qihoo360.accounts.ui.view;

import com.qihoo360.accounts.api.task.callback.DownSmsRegisterListener;
import com.qihoo360.accounts.internal.model.TokenInfo;

/**
 * Results of committing the code: every branch clears committing and closes the checking dialog.
 */
class CommitSmsCallback implements DownSmsRegisterListener {

    final RegisterDownSmsCaptchaView view;

    CommitSmsCallback(RegisterDownSmsCaptchaView mView) {
        this.view = mView;
    }

    @Override
    public void onError(int type, int code, String message) {
        view.committing = false;
        view.dismissCheckingDialog();
        // The error's type, code and message go to the view, which shows them to the user.
        view.showCaptchaError(type, code, message);
    }

    @Override
    public void onSmsCodeSent() {
        view.committing = false;
        view.dismissCheckingDialog();
    }

    @Override
    public void onSuccess(TokenInfo tokenInfo) {
        view.committing = false;
        view.dismissCheckingDialog();
        // Only success passes a token on to the view.
        view.onCommitResult(tokenInfo);
    }
}
