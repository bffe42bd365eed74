package com.qihoo360.accounts.ui.view;

import android.app.Dialog;

/**
 * Clears captchaSent when the loading dialog is cancelled, so the code can be sent again.
 */
class FindPwdCaptchaDialogListener implements DialogListener {

    final FindPwdByMobileCaptchaView view;

    FindPwdCaptchaDialogListener(FindPwdByMobileCaptchaView mView) {
        this.view = mView;
    }

    @Override
    public void onDismiss(Dialog dialog) {
        // Only a cancel gets here; when the request finishes it closes the dialog without this.
        view.captchaSent = false;
    }
}
