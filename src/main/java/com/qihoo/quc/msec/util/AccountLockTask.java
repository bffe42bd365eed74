/*
 * An AsyncTask tied to one SecPwdToggle. On the UI thread it picks the target state and shows a
 * loading dialog, the worker sends the lock change for the front account, and the UI thread then
 * records the result or routes the error. Its fields carry the target state and any error between
 * these phases.
 */
package com.qihoo.quc.msec.util;

import android.app.Dialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.qihoo.quc.msec.R;
import com.qihoo.quc.msec.auth.AccountManager;
import com.qihoo.quc.msec.auth.AccountProxy;
import com.qihoo.quc.msec.auth.AccountStore;
import com.qihoo.quc.msec.common.CodedException;

/**
 * 用当前的动态密码开启或关闭前台账号的登录保护
 */
class AccountLockTask extends AsyncTask<Void, Void, Boolean> {
    /**
     * 服务器要求先验证身份时返回的错误号
     */
    static final String ERRNO_NEED_VERIFY = "1010021";

    final SecPwdToggle toggle;
    boolean opened;
    String errorCode;
    String errorMessage;
    Dialog loadingDialog;

    AccountLockTask(SecPwdToggle toggle) {
        this.toggle = toggle;
    }

    @Override
    protected void onPreExecute() {
        // The target is the inverse of the toggle's current state, read on the UI thread before
        // the request is sent.
        opened = !toggle.isOpened();
        loadingDialog = UiUtils.showLoadingDialog(toggle.activity,
                toggle.activity.getString(R.string.qihoo_accounts_dialog_doing_commit));
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            AccountStore user = AccountManager.getInstance().getFrontUserObject();
            // "1" turns protection on and "0" turns it off; only CodedException is caught here.
            new AccountProxy().manageAccountLock(user.getQAndTMap(), user.generateToken(), opened ? "1" : "0");
            return true;
        } catch (CodedException e) {
            errorCode = e.getCode();
            errorMessage = e.getMessage();
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean success) {
        UiUtils.dismissDialog(toggle.activity, loadingDialog);
        // The dialog is dismissed first on every path. Local state and the toggle change only
        // after the server accepts the request.
        if (success) {
            AccountManager.getInstance().getFrontUserObject().setAccountLocked(opened);
            toggle.refreshState();
            ToastUtils.showToast(toggle.activity, opened ? R.string.account_lock_success
                    : R.string.account_unlock_success, 500);
        } else if (ERRNO_NEED_VERIFY.equals(errorCode)) {
            toggle.verifyAccount(toggle.fragment);
        } else {
            Toast.makeText(toggle.activity, errorMessage, Toast.LENGTH_SHORT).show();
        }
    }
}
