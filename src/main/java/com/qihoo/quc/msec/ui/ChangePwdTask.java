/*
 * Changes the account password off the UI thread. doInBackground sends the password with the map
 * from getQAndTMap and a freshly generated token, then saves the returned user info. errorMessage
 * ends up holding either the exception text or a success string. onPostExecute dismisses the
 * loading dialog, clears the activity's submitting flag, toasts that message and closes the screen
 * on success.
 */
package com.qihoo.quc.msec.ui;

import android.os.AsyncTask;
import android.widget.Toast;

import com.qihoo.quc.msec.R;
import com.qihoo.quc.msec.SystemApplication;
import com.qihoo.quc.msec.util.UiUtils;

import org.json.JSONObject;

/**
 * 修改密码异步处理
 */
class ChangePwdTask extends AsyncTask<String, Integer, Boolean> {
    private String errorMessage = "";
    private String oldPwd;

    final AcountChangePwdActivity activity;

    ChangePwdTask(AcountChangePwdActivity activity) {
        this.activity = activity;
        // Captured when the task is created, so edits made to the field afterwards do not change
        // what is sent.
        oldPwd = activity.getPasswordText();
    }

    @Override
    protected void onPreExecute() {

    }

    @Override
    protected Boolean doInBackground(String... params) {
        try {
            JSONObject userInfo = activity.accountHelper.changePwd(activity.userConfig.getQAndTMap(),
                    activity.userConfig.generateToken(),
                    oldPwd);
            activity.userConfig.saveUserInfo(userInfo);
        } catch (Exception e) {
            errorMessage = e.getMessage();
            return false;
        }
        errorMessage = SystemApplication.getInstance().getString(R.string.change_pwd_success);
        return true;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        UiUtils.dismissDialog(activity.context, activity.loadingDialog);
        activity.submitting = false;
        Toast.makeText(activity.getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
        if (result) {
            activity.finish();
        }
    }
}
