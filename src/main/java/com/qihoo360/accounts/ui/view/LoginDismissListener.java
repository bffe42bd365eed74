/*
 * On dialog dismissal, clears the login view's submitting flag; the dialog object is not used.
 */
package com.qihoo360.accounts.ui.view;

import android.app.Dialog;

class LoginDismissListener implements DialogListener {

    final LoginView view;

    LoginDismissListener(LoginView mView) {
        this.view = mView;
    }

    @Override
    public void onDismiss(Dialog dialog) {
        view.submitting = false;
    }
}
