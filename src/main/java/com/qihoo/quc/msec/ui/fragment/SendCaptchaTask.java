/*
 * Checks the entered captcha code for the email-binding screen and hands the server's answer to
 * the host activity. onPreExecute shows a loading dialog stored on the fragment. doInBackground
 * picks the channel from the fragment's fields. onPostExecute dismisses the dialog and either
 * calls AuthResultCallback.onResult or shows the error.
 */
package com.qihoo.quc.msec.ui.fragment;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.qihoo.quc.msec.R;
import com.qihoo.quc.msec.auth.AccountManager;
import com.qihoo.quc.msec.auth.SecWayResponse;
import com.qihoo.quc.msec.common.CodedException;
import com.qihoo.quc.msec.util.UiUtils;

 class SendCaptchaTask extends AsyncTask<String, Void, Boolean> {

    /**
     * Set in doInBackground and read in onPostExecute on the main thread.
     */
    SecWayResponse authResult;
    String errorMsg;

     final BindEmailFragment fragment;

    SendCaptchaTask(BindEmailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected Boolean doInBackground(String... params) {

        try {

            // Same test as BindEmailFragment's useLoginEmail: with no login email the
            // secondary-email channel is checked, otherwise the login one.
            if (TextUtils.isEmpty(fragment.loginEmail)) {
                authResult = fragment.accountApi.checkSecWay("secEmail", params[0],
                    fragment.verifyType, AccountManager.getInstance().getFrontUserObject().getQAndTMap());
            } else {
                authResult = fragment.accountApi.checkSecWay("loginEmail", params[0],
                        fragment.verifyType, AccountManager.getInstance().getFrontUserObject().getQAndTMap());
            }
            return true;
        } catch (CodedException e) {
            errorMsg = e.getMessage();
            e.printStackTrace();
            return false;
        }

    }

    @Override
    protected void onPostExecute(Boolean success) {
        fragment.loadingDialog.dismiss();
        // The host activity must implement AuthResultCallback, or this cast throws.
        AuthResultCallback callback  = (AuthResultCallback) fragment.getActivity();
        // The user left while the request ran: the detached fragment has no activity to report to.
        if (callback == null) {
            return;
        }

        if(success) {
             callback.onResult(authResult);
         } else {
             Toast.makeText(fragment.getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
         }

    }



    @Override
    protected void onPreExecute() {
        fragment.loadingDialog = UiUtils.showLoadingDialog(fragment.getActivity(),
                fragment.getActivity().getString(R.string.qihoo_accounts_dialog_doing_loading));

    }
}
