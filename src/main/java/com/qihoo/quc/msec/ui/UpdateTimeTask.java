/*
 * Syncs the user's time with the server in the background. On the UI thread it then dismisses the
 * progress dialog, clears the activity's syncing flag and toasts the outcome; only a success
 * refreshes the displayed time.
 */
package com.qihoo.quc.msec.ui;

import android.os.AsyncTask;
import android.widget.Toast;

import com.qihoo.quc.msec.R;
import com.qihoo.quc.msec.SystemApplication;
import com.qihoo.quc.msec.util.UiUtils;

class UpdateTimeTask extends AsyncTask<String, Void, Boolean> {

    final UpdateTimeActivity activity;
    private String message = "";

    UpdateTimeTask(UpdateTimeActivity activity) {
        this.activity = activity;
    }

    protected Boolean updateTime(String... params) {
        try {
            activity.userInfo.syncServerTime();
        } catch (Exception e) {
            message = e.getMessage();
            // The early return leaves the exception text in message, so the toast shows the error.
            return false;
        }
        message = SystemApplication.getInstance().getString(R.string.time_update_success);
        return true;
    }

    protected void showResult(Boolean isSuccess) {
        UiUtils.dismissDialog(activity.context, activity.progressDialog);
        // syncing is cleared on both outcomes, so a failed sync does not leave the flag set.
        activity.syncing = false;
        Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        if (isSuccess) {
            activity.refreshTime();
        }

    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected Boolean doInBackground(String... strings) {
        return updateTime(strings);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        showResult(result);
    }
}
