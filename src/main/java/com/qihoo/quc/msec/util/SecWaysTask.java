/*
 * Runs the trust check off the main thread behind a non-cancelable loading dialog, then on the
 * main thread either toasts the error, switches protection, or launches identity verification from
 * toggle.fragment. trusted, secWays and errorMessage are written in doInBackground and read in
 * onPostExecute.
 */
package com.qihoo.quc.msec.util;

import android.app.Dialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.qihoo.quc.msec.R;
import com.qihoo.quc.msec.auth.AccountManager;
import com.qihoo.quc.msec.auth.AccountProxy;
import com.qihoo.quc.msec.auth.SecurityInfo;
import com.qihoo.quc.msec.common.CodedException;
import com.qihoo.quc.msec.ui.VerifyUserInfoActivity;

import java.util.HashMap;

/**
 * 问服务器前台账号是否已通过验证；是则继续切换，否则取得它的验证方式，打开身份验证
 */
class SecWaysTask extends AsyncTask<Void, Void, Boolean> {
    final SecPwdToggle toggle;
    boolean trusted;
    SecurityInfo secWays;
    String errorMessage;
    Dialog loadingDialog;

    SecWaysTask(SecPwdToggle toggle) {
        this.toggle = toggle;
    }

    @Override
    protected void onPreExecute() {
        loadingDialog = UiUtils.showLoadingDialog(toggle.activity,
                toggle.activity.getString(R.string.qihoo_accounts_dialog_doing_loading));
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            AccountProxy proxy = new AccountProxy();
            // The same header map from the front user goes with both requests.
            HashMap headers = AccountManager.getInstance().getFrontUserObject().getQAndTMap();
            trusted = proxy.checkUserSecTrust(headers);
            if (!trusted) {
                // Fetched only when the account is not trusted, so secWays stays null on the
                // trusted path, which never reads it.
                secWays = proxy.getSecWays("accountLock", headers);
            }
            return true;
        } catch (CodedException e) {
            errorMessage = e.getMessage();
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean success) {
        // Dismissed before any outcome, and skipped when the activity is finishing.
        UiUtils.dismissDialog(toggle.activity, loadingDialog);
        if (!success) {
            Toast.makeText(toggle.activity, errorMessage, Toast.LENGTH_SHORT).show();
        } else if (trusted) {
            toggle.switchProtection();
        } else {
            VerifyUserInfoActivity.launch(toggle.fragment, SecPwdToggle.REQUEST_VERIFY,
                    secWays.getSecMobileZone(), secWays.getSecMobileNumber(),
                    secWays.getLoginEmail(), secWays.getSecEmail(), secWays.getVerifyType());
        }
    }
}
