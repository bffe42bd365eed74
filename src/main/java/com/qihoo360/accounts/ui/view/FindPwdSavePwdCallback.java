/*
 * Reports a request's outcome back to the password-saving view: both branches clear requesting and
 * close the dialog, then errors go to showError and a success response goes to showSuccess.
 */
package com.qihoo360.accounts.ui.view;

import com.qihoo360.accounts.internal.callback.RequestCallback;
import com.qihoo360.accounts.json.ApiResponse;

class FindPwdSavePwdCallback implements RequestCallback {

    final FindPwdByMobileSavePwdView view;

    FindPwdSavePwdCallback(FindPwdByMobileSavePwdView mView) {
        this.view = mView;
    }

    @Override
    public void onError(int type, int code, String message, ApiResponse response) {
        view.requesting = false;
        view.dismissDialog();
        view.showError(type, code, message);
    }

    @Override
    public void onSuccess(ApiResponse resp) {
        view.requesting = false;
        view.dismissDialog();
        view.showSuccess(resp);
    }
}
