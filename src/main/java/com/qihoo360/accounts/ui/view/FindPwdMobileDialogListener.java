package com.qihoo360.accounts.ui.view;

import android.app.Dialog;

/**
 * Clears requesting when the loading dialog is cancelled, so the code can be asked for again.
 */
class FindPwdMobileDialogListener implements DialogListener {

    final FindPwdByMobileView view;

    FindPwdMobileDialogListener(FindPwdByMobileView mView) {
        this.view = mView;
    }

    @Override
    public void onDismiss(Dialog dialog) {
        // Only a cancel gets here; when the request finishes it closes the dialog without this.
        view.requesting = false;
    }
}
