/*
 * Closes the dismissed dialog and clears the view's requesting flag.
 */
package com.qihoo360.accounts.ui.view;

import android.app.Dialog;

class FindPwdSavePwdDismissListener implements DialogListener {

    final FindPwdByMobileSavePwdView view;

    FindPwdSavePwdDismissListener(FindPwdByMobileSavePwdView mView) {
        this.view = mView;
    }

    @Override
    public void onDismiss(Dialog dialog) {
        dialog.dismiss();
        // The flag is reset whether or not the request has finished.
        view.requesting = false;
    }

}
