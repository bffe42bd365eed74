/*
 * On dialog dismissal, clears the register view's submitting flag; the dialog object itself is not
 * used.
 */
package com.qihoo360.accounts.ui.view;

import android.app.Dialog;

class RegisterUpSmsDismissListener implements DialogListener {

    final RegisterUpSmsView view;

    RegisterUpSmsDismissListener(RegisterUpSmsView mView) {
        this.view = mView;
    }

    @Override
    public void onDismiss(Dialog dialog) {
        view.submitting = false;
    }

}
