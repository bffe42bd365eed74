package com.qihoo.quc.msec.ui.fragment;

import android.os.AsyncTask;
import android.widget.Toast;

import com.qihoo.quc.msec.R;
import com.qihoo.quc.msec.auth.AccountManager;
import com.qihoo.quc.msec.auth.SecWayResponse;
import com.qihoo.quc.msec.common.CodedException;
import com.qihoo.quc.msec.util.UiUtils;

class VerifyMobileTask extends AsyncTask<String, Void, Boolean> {
    final VerifyMobileFragment owner;
    SecWayResponse result;
    String errorMessage;

    VerifyMobileTask(VerifyMobileFragment fragment){
        owner = fragment;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        boolean isSuccess = false;
        try {
            // Runs off the main thread and sends the checked code passed to execute. The verify
            // type comes from the owning fragment.
            result = owner.apiClient.checkSecWay("secMobile", params[0],
                    owner.verifyType, AccountManager.getInstance().getFrontUserObject().getQAndTMap());
            isSuccess = true;
        } catch (CodedException e){
            this.errorMessage = e.getMessage();
            e.printStackTrace();
        }
        return isSuccess;
    }

    @Override
    protected void onPostExecute(Boolean isSuccess) {
        // loadingDialog was set in onPreExecute, so it is not null here.
        owner.loadingDialog.dismiss();
        // The hosting activity must implement AuthResultCallback, or this cast throws.
        AuthResultCallback activity = (AuthResultCallback) owner.getActivity();
        // The user left while the request ran: the detached fragment has no activity to report to.
        if (activity == null) {
            return;
        }
        if(isSuccess){
            activity.onResult(result);
        } else {
            // errorMessage is only set on failure and may be null if the exception had no message.
            Toast.makeText(owner.getActivity(), this.errorMessage, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onPreExecute() {
        owner.loadingDialog = UiUtils.showLoadingDialog(owner.getActivity(), owner.getActivity().getString(R.string.qihoo_accounts_dialog_doing_loading));
    }
}
