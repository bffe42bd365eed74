/*
 * Changes the front user's security mobile off the main thread behind a loading dialog kept in the
 * activity's changeDialog. submit sends the number typed in mobileInput together with newMobile
 * and the activity's verifyType, then copies the returned token fields onto the stored account.
 * onSubmitResult closes the dialog and then either reports success, sets RESULT_OK and finishes
 * the activity, or toasts the saved error message.
 */
package com.qihoo.quc.msec.ui;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Toast;

import com.qihoo.quc.msec.R;
import com.qihoo.quc.msec.auth.AccountManager;
import com.qihoo.quc.msec.auth.AccountProxy;
import com.qihoo.quc.msec.auth.AccountStore;
import com.qihoo.quc.msec.auth.TokenInfo;
import com.qihoo.quc.msec.common.CodedException;
import com.qihoo.quc.msec.util.UiUtils;

class ChangeSecMobileTask extends AsyncTask<Void, Void, Boolean> {
    final AccountChangeSecMobileActivity activity;
    String errorMessage;
    final String newMobile;

    ChangeSecMobileTask(AccountChangeSecMobileActivity activity, String newMobile) {
        this.activity = activity;
        this.newMobile = newMobile;
    }

    protected Boolean submit(Void... params) {
        // Always acts on the current front user, never on an account passed in.
        AccountStore account = AccountManager.getInstance().getFrontUserObject();
        AccountProxy proxy = new AccountProxy();
        try {
            TokenInfo info = proxy.modifyMobile(account.getQAndTMap(),
                            activity.mobileInput.getText().toString(), newMobile, activity.verifyType);
            // Seed, server time, serial number and lock flags are all replaced from the same
            // response.
            account.setSeed(info.getMobileTokenSeed());
            account.setServerTime(info.getTimeStamp());
            account.setSerialNum(info.getSerialNum());
            account.setPwdLocked(info.isStaticPwdLocked());
            account.setAccountLocked(info.isAccountLocked());
            account.setTokenPrefixFlag(info.isPrefixFlag());
            // The stored security mobile is taken from mobileInput, not from newMobile.
            account.setSecMobile(activity.mobileInput.getText().toString());
            return true;
        } catch (CodedException e) {
            errorMessage = e.getMessage();
            e.printStackTrace();
        }
        // Only CodedException is caught here; errorMessage then holds its message for the toast.
        return false;
    }

    protected void onSubmitResult(Boolean result) {
        // The dialog is dismissed before either toast is shown.
        if (activity.changeDialog != null) {
            activity.changeDialog.dismiss();
        }
        if (result) {
            Toast.makeText(activity, "更换密保手机成功", Toast.LENGTH_SHORT).show();
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return submit(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onSubmitResult(result);
    }

    @Override
    protected void onPreExecute() {
        activity.changeDialog =
                        UiUtils.showLoadingDialog(activity, activity.getString(R.string.qihoo_accounts_dialog_doing_loading));
    }
}
