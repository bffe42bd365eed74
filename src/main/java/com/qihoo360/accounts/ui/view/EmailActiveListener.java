package com.qihoo360.accounts.ui.view;

import com.qihoo360.accounts.api.task.callback.EmailActiveCallback;
import com.qihoo360.accounts.ui.util.UiHelper;

/**
 * Result of sending the activation mail again: both branches clear activating and close the
 * sending dialog; on success the activation prompt comes back.
 */
class EmailActiveListener implements EmailActiveCallback {

    final RegisterEmailActiveView view;

    EmailActiveListener(RegisterEmailActiveView mView) {
        this.view = mView;
    }

    @Override
    public void onSuccess() {
        // Cleared before the prompt comes back, so the prompt can start another send.
        view.activating = false;
        view.dismissLoadingDialog();
        view.showActiveDialog();
    }

    @Override
    public void onError(int type, int code, String message) {
        view.activating = false;
        view.dismissLoadingDialog();
        // 4 is this page's tag for showError; the save-password page passes 3.
        UiHelper.showError(view.context, 4, type, code, message);
    }
}
