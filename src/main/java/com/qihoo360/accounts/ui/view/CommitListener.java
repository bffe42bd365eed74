package com.qihoo360.accounts.ui.view;

import android.app.Dialog;

/**
 * Clears committing when the checking dialog is cancelled.
 */
class CommitListener implements DialogListener {

    final RegisterDownSmsCaptchaView view;

    CommitListener(RegisterDownSmsCaptchaView mView) {
        this.view = mView;
    }

    @Override
    public void onDismiss(Dialog dialog) {
        // The result callback clears it as well, so it is always cleared whether the check
        // finishes or is cancelled.
        view.committing = false;
    }
}
