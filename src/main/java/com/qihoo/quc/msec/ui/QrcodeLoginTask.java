/*
 * Sends a scanned QR login for the current account, showing a loading dialog around the request.
 * doInBackground uploads the qid, the activity's data and the map from getQAndTMap. On CODE_110000
 * it marks the account locked. On CODE_1042 it refreshes the user and retries the upload once,
 * unless the refreshed account is locked. onPostExecute closes the dialog, then either toasts
 * success, sets RESULT_OK and finishes, or refreshes the lock tip when locked and toasts the
 * error.
 */
package com.qihoo.quc.msec.ui;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Toast;

import com.qihoo.quc.msec.R;
import com.qihoo.quc.msec.SystemApplication;
import com.qihoo.quc.msec.common.CodedException;
import com.qihoo.quc.msec.util.DebugLog;
import com.qihoo.quc.msec.util.UiUtils;

import java.util.HashMap;

class QrcodeLoginTask extends AsyncTask<String, Integer, Boolean> {

    private String errorMessage = "";
    private String loginingText;

    final QrcodeOkActivity activity;

    QrcodeLoginTask(QrcodeOkActivity activity) {
        this.activity = activity;
        loginingText = SystemApplication.getInstance().getString(R.string.qrcode_logining);
    }


    @Override
    protected void onPreExecute() {
        // Kept on the activity so that onPostExecute can dismiss this same dialog.
        activity.loadingDialog = UiUtils.showLoadingDialog(activity.context, loginingText);
    }


    @Override
    protected Boolean doInBackground(String... params) {
        try {
            HashMap<String, String> userMap = activity.accountInfo.getUserMap();
            HashMap<String, String> auth = activity.accountInfo.getQAndTMap();

            activity.helper.upLoadLoginQrcodeInfo(userMap.get("qid"), activity.data, auth);

        }  catch (CodedException e) {
            String errCode = e.getCode();
            DebugLog.info("QrcodeOkActivity", "valid errNo :" + errCode);
            DebugLog.info("QrcodeOkActivity", "valid errmsg: " + e.getMessage());
            // 账号异常
            if (errCode.equals(QrcodeOkActivity.CODE_110000)) {
                activity.accountInfo.setAccountLocked(true);
                // The static flag tells onPostExecute to refresh the lock tip.
                QrcodeOkActivity.isLocked = true;
                errorMessage = e.getMessage();
                return false;
            } else if (errCode.equals(QrcodeOkActivity.CODE_1042)) {
                //access token失效或过期
                try {
                    // After refreshUser the maps are read again, so the retry sends the refreshed
                    // values rather than those from the first attempt.
                    activity.accountInfo.refreshUser();
                    if (activity.accountInfo.isAccountLocked()) {
                        QrcodeOkActivity.isLocked = true;
                        errorMessage = SystemApplication.getInstance().getResources()
                                .getString(R.string.account_lock_login);
                        return false;
                    }
                    HashMap<String, String> userMap = activity.accountInfo.getUserMap();
                    HashMap<String, String> auth = activity.accountInfo.getQAndTMap();
                    activity.helper.upLoadLoginQrcodeInfo(userMap.get("qid"), activity.data, auth);
                } catch (Exception e1) {
                    // A failure in the retry, including a second coded error, is reported with its
                    // message and is not retried again.
                    errorMessage = e1.getMessage();
                    return false;
                }
                return true;
            } else {
                errorMessage = e.getMessage();
            }

            // Any code other than these two ends here, with the server's message in errorMessage.
            return false;
        } catch (Exception e) {
            errorMessage = e.getMessage();
            return false;
        }
        return true;
    }
    @Override
    protected void onPostExecute(Boolean result) {
        UiUtils.dismissDialog(activity.context, activity.loadingDialog);
        if (result) {
            Toast.makeText(activity.getApplicationContext(), R.string.qrcode_login_success,
                    Toast.LENGTH_SHORT).show();
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            // isLocked is static, so it reflects any earlier setting that has not been cleared,
            // not only this attempt.
            if (QrcodeOkActivity.isLocked) {
                activity.refreshLockTip();
            }
            Toast.makeText(activity.getApplicationContext(), this.errorMessage,
                    Toast.LENGTH_SHORT).show();
        }
    }
}
