package com.qihoo.quc.msec.ui;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Toast;

import com.qihoo.quc.msec.R;
import com.qihoo.quc.msec.auth.AccountProxy;
import com.qihoo.quc.msec.common.CodedException;
import com.qihoo.quc.msec.common.NetworkException;
import com.qihoo.quc.msec.util.UiUtils;

/**
 * Checks the verify code against the old mobile and, on success, opens the change-mobile screen
 * with the returned value.
 */
class SecVerifyMobileTask extends AsyncTask<Void, Void, Boolean> {

    final ChangeSecVerifyMobileActivity activity;
    final String verifyCode;
    /**
     * Separate from the Boolean parameter of onPostExecute, which shadows it there; hence
     * this.result below.
     */
    String result;
    String errorMessage;

    SecVerifyMobileTask(ChangeSecVerifyMobileActivity activity, String verifyCode) {
        this.activity = activity;
        this.verifyCode = verifyCode;
    }

    @Override
    protected void onPreExecute() {
        // The dialog is stored on the activity so onPostExecute can dismiss it on either outcome.
        activity.loadingDialog = UiUtils.showLoadingDialog(activity, activity.getString(R.string.qihoo_accounts_dialog_doing_loading));
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        AccountProxy proxy = new AccountProxy();
        try {
            // Only network and coded exceptions are caught; anything else propagates out of the
            // background thread.
            result = proxy.checkOldMobile(activity.userConfig.getAuthParams(), verifyCode);
            return true;
        } catch (NetworkException e) {
            errorMessage = e.getMessage();
            e.printStackTrace();
        } catch (CodedException e) {
            errorMessage = e.getMessage();
            e.printStackTrace();
        }
        return false;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        activity.loadingDialog.dismiss();

        if (result) {
            activity.openChangeSecMobile(this.result);
            // RESULT_OK is set before finishing so the caller sees success.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
        }

    }

}
