package com.qihoo360.accounts.ui.view;

import com.qihoo360.accounts.internal.callback.RequestCallback;
import com.qihoo360.accounts.json.ApiResponse;

/**
 * Clears requesting first; unlike the sibling callbacks it shows the dialog, not dismisses it.
 */
class FindPwdCallback implements RequestCallback {

    final FindPwdByMobileView view;

    FindPwdCallback(FindPwdByMobileView mView) {
        this.view = mView;
    }

    @Override
    public void onError(int type, int code, String message, ApiResponse response) {
        view.requesting = false;
        view.showDialog();
        view.showError(type, code, message);
    }

    @Override
    public void onException(ApiResponse response) {
        view.requesting = false;
        view.showDialog();
        view.showCaptchaPage(response);

    }
}
