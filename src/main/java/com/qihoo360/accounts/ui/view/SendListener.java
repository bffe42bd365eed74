package com.qihoo360.accounts.ui.view;

import android.app.Dialog;

/**
 * Clears sending when the sending dialog is cancelled.
 */
class SendListener implements DialogListener {

    final RegisterDownSmsCaptchaView view;

    SendListener(RegisterDownSmsCaptchaView mView) {
        this.view = mView;
    }

    @Override
    public void onDismiss(Dialog dialog) {
        // Any dismissal clears the flag, so a cancelled send never blocks another one.
        view.sending = false;
    }
}
