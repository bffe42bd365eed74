/*
 * Checks the current account in the background by syncing server time, fetching the user by qid
 * and fetching login records, in that order. Only an AccountBindException counts as an invalid
 * account; that outcome shows a toast, removes the user, clears the gesture password and opens
 * AccountManagerActivity. Any other exception still returns true, so nothing is removed.
 */
package com.qihoo.quc.msec.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.qihoo.quc.msec.R;
import com.qihoo.quc.msec.auth.AccountManager;
import com.qihoo.quc.msec.auth.GesturePwdPrefs;
import com.qihoo.quc.msec.common.AccountBindException;

class CheckAccountTask extends AsyncTask<String, Object, Boolean> {

    final QucmsecMainActivity activity;
    private String errorMessage = "";

    CheckAccountTask(QucmsecMainActivity activity) {
        this.activity = activity;
    }

    protected Boolean checkAccount(String... params) {
        // Stays false only when an AccountBindException is caught.
        Boolean result = false;
        try {
            //查询serial_num
            activity.currentAccount.syncServerTime();

            //根据qid查询用户信息
            activity.currentAccount.fetchByQid();

            //绑定Q和T
            activity.currentAccount.fetchLoginRecords();

            result = true;
        } catch (AccountBindException e) {
            String tipStr = activity.getResources().getString(R.string.bind_account_invaild);
            String account = "";
            String accountStr = "";
            // For an account value of user1 the message is the account title, then user1, then the
            // invalid-account tip; with an empty value only the tip remains.
            if (activity.currentAccount != null && !"".equals(activity.currentAccount.getValue("account"))) {
                account = activity.currentAccount.getValue("account");
                accountStr = activity.getResources().getString(R.string.account_title);
            }
            errorMessage = accountStr + account + tipStr;
        } catch (Exception e) {
            errorMessage = e.getMessage();
            // 其他异常不视为账号失效
            result = true;
        }
        return result;
    }

    protected void showResult(Boolean isSuccess) {
        if (!isSuccess) {
            //提示用户
            Toast.makeText(activity.getApplicationContext(), errorMessage, Toast.LENGTH_LONG).show();

            //删除账号
            AccountManager.getInstance().removeUser(activity.currentAccount);

            //清除手势密码
            GesturePwdPrefs.getInstance().clear();

            //跳转到账号切换
            Intent intent = new Intent().setClass(activity.getApplicationContext(), AccountManagerActivity.class);
            activity.startActivity(intent);
        }
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected Boolean doInBackground(String... strings) {
        return checkAccount(strings);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        showResult(result);
    }
}
