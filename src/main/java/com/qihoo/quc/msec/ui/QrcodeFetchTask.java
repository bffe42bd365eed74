/*
 * Fetches page configuration from accountProxy off the UI thread and stores it in the activity's
 * scanResult. On the UI thread it then either passes the result to showScanResult or toasts the
 * error message.
 */
package com.qihoo.quc.msec.ui;

import android.os.AsyncTask;
import android.widget.Toast;

import com.qihoo.quc.msec.common.CodedException;

class QrcodeFetchTask extends AsyncTask<Void, Void, Boolean> {

    String errorMessage;

    final QrcodeActivity activity;

    QrcodeFetchTask(QrcodeActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            activity.scanResult = activity.accountProxy.getPageConfig();
            return true;
        } catch (CodedException e) {
            errorMessage = e.getMessage();
            e.printStackTrace();
        } catch (Exception e) {
            errorMessage = e.getMessage();
            e.printStackTrace();
        }
        // Both catch branches end here with the exception text in errorMessage. That text can be
        // null for an exception created without a message.
        return false;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        if (result) {

            activity.showScanResult(activity.scanResult);

        } else {
            Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
        }
    }
}
