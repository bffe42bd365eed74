/*
 * Loads page configuration on a background thread for the capture screen and stores it and its
 * scan title on the activity. Back on the UI thread, it shows the title through setTipsText, but
 * only if the load succeeded.
 */
package com.qihoo.quc.msec.ui;

import android.os.AsyncTask;

import com.qihoo.quc.msec.common.CodedException;

/**
 * 扫码初始化异步处理
 */
class CaptureInitTask extends AsyncTask<Void, Void, Boolean> {
    String errorMessage;

    final CaptureActivity activity;

    CaptureInitTask(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            activity.sessionData = activity.accountHelper.getPageConfig();
            activity.tips = activity.sessionData.getScanTitle();
            return true;
        } catch (CodedException e) {
            errorMessage = e.getMessage();
            e.printStackTrace();
        } catch (Exception e) {
            errorMessage = e.getMessage();
            e.printStackTrace();
        }
        // Either catch leads here with the exception text in errorMessage; onPostExecute then
        // leaves the tips untouched.
        return false;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        if (result) {
            activity.setTipsText();
        }
    }
}
