/*
 * Binds the current user's account to this app off the main thread, behind a progress dialog.
 * bindInBackground calls the plain bind, or the combined mobile-and-app bind when a mobile number
 * is given. It stores the returned seed, serial number, server time and lock flags on the account
 * and records which verification channel was used. onResult toasts the message and, on success,
 * opens gesture-password setup when at most one account is bound and no gesture password exists,
 * and otherwise the main screen.
 */
package com.qihoo.quc.msec.ui.task;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.qihoo.quc.msec.R;
import com.qihoo.quc.msec.SystemApplication;
import com.qihoo.quc.msec.auth.AccountManager;
import com.qihoo.quc.msec.auth.AccountProxy;
import com.qihoo.quc.msec.auth.AccountStore;
import com.qihoo.quc.msec.auth.GesturePwdPrefs;
import com.qihoo.quc.msec.ui.QucmsecMainActivity;
import com.qihoo.quc.msec.ui.SetPasswordActivity;
import com.qihoo.quc.msec.util.UiUtils;

import java.util.HashMap;

import org.json.JSONObject;

public class AsyncProgressTask extends AsyncTask<String, Void, Boolean> {
    private AccountProxy accountProxy;
    private int bindType;
    private String title;
    private Context context;
    private AccountStore accountStore;
    private String code;
    private String message = "";
    private Dialog progressDialog;
    /**
     * Set once the server response has been written to the account; after that point a thrown
     * exception no longer rolls the binding back.
     */
    private boolean bindSaved;
    /**
     * An empty string selects the plain bind; it must not be null, because isEmpty is called on
     * it.
     */
    private String mobile;

    public AsyncProgressTask(Context context, String code, int bindType, String mobile) {
        this.title = SystemApplication.getInstance().getString(R.string.bind_app_task);
        this.bindSaved = false;
        this.accountProxy = new AccountProxy();
        this.context = context;
        this.code = code;
        this.bindType = bindType;
        this.mobile = mobile;
        // Captured once at construction, so the task binds whichever user was current then.
        accountStore = AccountManager.getInstance().getCurrentUser(false);
    }

    protected Boolean bindInBackground(String... params) {
        HashMap <String, String> QAndT = accountStore.getQAndTMap();
        try {
            bindSaved = false;
            JSONObject response = null;
            if (mobile.isEmpty()) {
                response = accountProxy.bindApp(QAndT, code, bindType);
            } else {
                response = accountProxy.bindMobileAndApp(QAndT, mobile, code);
            }

            accountStore.setPwdLocked(response.getBoolean("static_pwd_locked"));
            accountStore.setAccountLocked(response.getBoolean("account_locked"));
            accountStore.setSeed(response.getString("mobile_token_seed"));
            accountStore.setSerialNum(response.getString("serial_num"));
            accountStore.setServerTime(response.getLong("time_stamp"));
            if (!mobile.isEmpty()) {
                accountStore.setSecMobile(mobile);
            }
            accountStore.setAppBind(true);

            bindSaved = true;
            accountStore.fetchLoginRecords();
            String verify;

            // bindType picks the verify channel: 2 gives loginEmail, 1 gives secEmail, and any
            // other value gives secMobile.
            if (bindType == 2) {
                verify = "loginEmail";
            } else if (bindType == 1) {
                verify = "secEmail";
            } else
                verify = "secMobile";

            accountStore.setVerify(verify);

            AccountManager.getInstance().unbindUser(accountStore);
            AccountManager.getInstance().setFrontUser(accountStore);
        } catch (Exception e) {
            // failures after the binding data was saved still count as success
            if (!bindSaved) {
                // Clearing the bind flag, seed and serial number undoes the partial write, so a
                // failed bind leaves no token state on the account.
                accountStore.setAppBind(false);
                accountStore.setSeed("");
                accountStore.setSerialNum("");
                this.message = e.getMessage();
                return false;
            }
        }
        this.message = SystemApplication.getInstance().getString(R.string.bind_app_success);
        return true;
    }

    /**
     * Only dismisses the progress dialog; it does not stop the background work.
     */
    public void cancel() {
        UiUtils.dismissDialog(progressDialog);
    }

    protected void onResult(Boolean result) {
        UiUtils.dismissDialog(context, progressDialog);
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        if (result) {
            // Example: after the first bind with no gesture password set, getBoundCount is 1, so
            // setup opens with guide set to true.
            if (AccountManager.getInstance().getBoundCount()<=1 && !GesturePwdPrefs.getInstance().isPwdSet()) {
                Intent setPwdIntent = new Intent().setClass(context, SetPasswordActivity.class);
				setPwdIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				setPwdIntent.putExtra("guide", true);
                context.startActivity(setPwdIntent);

            } else {
                Intent mainIntent = new Intent().setClass(
                                context, QucmsecMainActivity.class);
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(mainIntent);
            }
        }
    }

    protected Boolean doInBackground(String... params) {
        return bindInBackground(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onResult(result);
    }

    @Override
    protected void onPreExecute() {
        progressDialog = UiUtils.showLoadingDialog(context, title);
    }
}
