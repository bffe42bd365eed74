/*
 * Asks the server in the background whether the front user is sec-trusted, then routes on the UI
 * thread. A trusted user opens account change, an untrusted one goes to secure-mobile checking,
 * and any exception shows its message as a toast. result only says whether the call completed,
 * while verified carries the server's answer.
 */
package com.qihoo.quc.msec.ui;

import android.os.AsyncTask;
import android.widget.Toast;

import com.qihoo.quc.msec.auth.AccountManager;
import com.qihoo.quc.msec.auth.AccountProxy;
import com.qihoo.quc.msec.auth.SecurityInfo;

class SendCheckTask extends AsyncTask<Void, Void, Boolean> {

    final SecMobileActivity activity;
    SecurityInfo accountInfo;
    String errorMessage;
    boolean verified;

    SendCheckTask(SecMobileActivity activity) {
        this.activity = activity;
    }

    protected Boolean checkSecurity(Void... params) {
        boolean result = false;
        try {
            AccountProxy proxy = new AccountProxy();
            // Passes the front user's Q and T map; any failure in this chain, including an
            // exception from the lookup, lands in the catch.
            verified = proxy.checkUserSecTrust(AccountManager.getInstance().getFrontUserObject().getQAndTMap());
            result = true;
        } catch (Exception e) {
            errorMessage = e.getMessage();
            e.printStackTrace();
        }
        return result;
    }

    protected void showResult(Boolean success) {
        if (success) {
            if (verified) {
                activity.openAccountChange();
            } else {
                activity.checkSecMobile();
            }
        } else {
            Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return checkSecurity(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        showResult(result);
    }
}
