/*
 * Sends user feedback in the background and reports the outcome. doInBackground sends the content
 * and contact with the map from getQAndTMap, and sets errorMessage to the exception text or to a
 * success string. onPostExecute dismisses the loading dialog, clears submitting, toasts
 * errorMessage and closes the activity only on success.
 */
package com.qihoo.quc.msec.ui;

import android.os.AsyncTask;
import android.widget.Toast;

import com.qihoo.quc.msec.R;
import com.qihoo.quc.msec.SystemApplication;
import com.qihoo.quc.msec.util.UiUtils;

import java.util.HashMap;

class FeedBackSubmitTask extends AsyncTask<String, Integer, Boolean> {
    private String errorMessage = "";
    private String content;
    private String contact;

    final FeedBackActivity activity;

    FeedBackSubmitTask(FeedBackActivity activity) {
        this.activity = activity;
        // Both texts are read and trimmed once, at creation. For example, "  hi " is sent as "hi",
        // and an all-space field is sent as an empty string.
        content = activity.contentEdit.getText().toString().trim();
        contact = activity.contactEdit.getText().toString().trim();
    }

    @Override
    protected void onPreExecute() {

    }


    @Override
    protected Boolean doInBackground(String... params) {
        try {
            HashMap<String, String> userInfo = activity.userConfig.getQAndTMap();
            activity.accountHelper.sendFeedback(userInfo, content, contact);

        } catch (Exception e) {
            errorMessage = e.getMessage();
            return false;
        }
        errorMessage = SystemApplication.getInstance().getString(R.string.feedback_msg_success);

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
