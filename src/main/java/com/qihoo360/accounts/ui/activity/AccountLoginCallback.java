package com.qihoo360.accounts.ui.activity;

import android.content.Intent;

import com.qihoo360.accounts.QihooAccount;
import com.qihoo360.accounts.api.task.callback.RefreshUserListener;
import com.qihoo360.accounts.internal.model.TokenInfo;
import com.qihoo360.accounts.ui.util.UiHelper;

/**
 * Outcome of refreshing the selected account with SSO on: success returns the refreshed account
 * as selected_account; otherwise the error is shown and another account may be picked.
 */
class AccountLoginCallback implements RefreshUserListener {

    final BaseSelectAccountActivity activity;

    final QihooAccount account;

    AccountLoginCallback(BaseSelectAccountActivity activity, QihooAccount account) {
        this.activity = activity;
        this.account = account;
    }

    @Override
    public void onSuccess(TokenInfo tokenInfo) {
        // The dialog is dismissed first on every outcome.
        activity.dismissDialog();
        // Without SSO the activity has already returned the account.
        if (activity.ssoEnabled) {
            // The refreshed account is returned, not the one picked, so the caller gets the new Q
            // and T.
            QihooAccount refreshed = tokenInfo.toQihooAccount();
            activity.onAccountLogin(refreshed);
            Intent intent = new Intent();
            intent.putExtra(BaseSelectAccountActivity.selectedAccountKey, refreshed);
            activity.setResult(BaseSelectAccountActivity.RESULT_SELECTED, intent);
            activity.finish();
        }
    }

    @Override
    public void onError(int type, int code, String message) {
        activity.dismissDialog();
        // Clearing dialogShown lets the user pick again after a failure.
        activity.dialogShown = false;
        UiHelper.showError(activity, 1, type, code, message);
    }

    @Override
    public void onPending(String message) {
        // Expired Q and T show only the server's message as a tip.
        activity.dismissDialog();
        activity.dialogShown = false;
        UiHelper.showTip(activity, message);
    }
}
