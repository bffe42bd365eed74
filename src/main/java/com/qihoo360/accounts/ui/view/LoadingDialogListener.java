package com.qihoo360.accounts.ui.view;

import android.app.Dialog;

/**
 * Clears activating when the sending dialog is cancelled, so the mail can be sent again.
 */
class LoadingDialogListener implements DialogListener {

    final RegisterEmailActiveView view;

    LoadingDialogListener(RegisterEmailActiveView mView) {
        this.view = mView;
    }

    @Override
    public void onDismiss(Dialog dialog) {
        // The result callback also clears it, so it is always cleared whether the send finishes or
        // is cancelled.
        view.activating = false;
    }
}
