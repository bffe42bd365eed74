/*
 * Reports a request's outcome back to the phone-number password view: errors go to its error
 * display, and a success response is passed on so the view can show its captcha page.
 */
package com.qihoo360.accounts.ui.view;

import com.qihoo360.accounts.internal.callback.RequestCallback;
import com.qihoo360.accounts.json.ApiResponse;

/**
 * Clears requesting and dismisses the dialog first, in both branches.
 */
class FindPwdCallback implements RequestCallback {

    final FindPwdByMobileView view;

    FindPwdCallback(FindPwdByMobileView mView) {
        this.view = mView;
    }

    @Override
    public void onError(int type, int code, String message, ApiResponse response) {
        view.requesting = false;
        view.dismissDialog();
        view.showError(type, code, message);
    }

    @Override
    public void onSuccess(ApiResponse response) {
        view.requesting = false;
        view.dismissDialog();
        // The raw response is passed unchanged; the view decides what to read from it.
        view.showCaptchaPage(response);

    }
}
