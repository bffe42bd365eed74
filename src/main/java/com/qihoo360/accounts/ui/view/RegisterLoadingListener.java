package com.qihoo360.accounts.ui.view;

import android.app.Dialog;

/**
 * Clears registering when the loading dialog is cancelled, so the user can submit again.
 */
class RegisterLoadingListener implements DialogListener {

    final RegisterDownSmsView view;

    RegisterLoadingListener(RegisterDownSmsView mView) {
        this.view = mView;
    }

    @Override
    public void onDismiss(Dialog dialog) {
        // Any dismissal clears the flag, so a cancelled dialog never leaves submit blocked.
        view.registering = false;
    }
}
