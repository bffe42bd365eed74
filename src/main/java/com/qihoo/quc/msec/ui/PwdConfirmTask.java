/*
 * Confirms the account password in the background before unlocking. doInBackground requires the
 * app to be bound, refreshes the user, encodes the password and checks it with the map from
 * getQAndTMap. On success, onPostExecute opens the main screen, clears gesture settings and closes
 * the gesture and confirm screens. On failure it toasts the message. When the binding was invalid,
 * it also removes the account and clears gesture settings if no bound account remains, then
 * returns to the main screen.
 */
package com.qihoo.quc.msec.ui;

import android.content.Intent;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.widget.Toast;

import com.qihoo.quc.msec.R;
import com.qihoo.quc.msec.auth.AccountManager;
import com.qihoo.quc.msec.auth.GesturePwdPrefs;
import com.qihoo.quc.msec.common.AccountBindException;
import com.qihoo.quc.msec.util.UiUtils;

import java.util.HashMap;

/**
 * 账号绑定异步请求处理
 */
class PwdConfirmTask extends AsyncTask<String, Integer, Boolean>{

	/**
	 * 0 marks an ordinary failure; 1 marks an invalid binding, which makes onPostExecute remove
	 * the account.
	 */
	private int errorType = 0;
	private String errorMessage = "";
	private String password;
	final PwdConfirmActivity activity;
	
	PwdConfirmTask(PwdConfirmActivity activity){
		this.activity = activity;
		// Captured at creation, before the background work starts.
		password = activity.getPassword();
	}
	
	@Override
	protected void onPreExecute() {

    }

    @Override
    protected Boolean doInBackground(String... params) {
        try {

            if(!activity.accountInfo.isAppBind()){
                throw new AccountBindException();
            }
            activity.accountInfo.refreshUser();
            HashMap<String, String> auth = activity.accountInfo.getQAndTMap();
			//密码加密
            String encryptedPassword = UiUtils.encode(password);
            activity.accountHelper.checkAccountPwd(encryptedPassword, auth);

        } catch (AccountBindException e) {
        	Resources res = activity.getResources();
            String bindMsgError = res.getString(R.string.bind_account_invaild);
        	String account = "";
        	String titleMsg = "";
        	// The title prefix is added only when an account name is known. For account x the
        	// message is title + x + the invalid-binding text; otherwise it is the invalid-binding
        	// text alone.
        	if(activity.accountInfo != null && !"".equals(activity.accountInfo.getValue("account"))){
        		account = activity.accountInfo.getValue("account");
        		titleMsg = res.getString(R.string.account_title);
        	}
        	errorMessage = titleMsg + account + bindMsgError;
        	errorType = 1;
            return false;
        }catch (Exception e) {
        	errorMessage = e.getMessage();
            return false;
        }
        return true;
	}
	@Override
    protected void onPostExecute(Boolean result) {
		UiUtils.dismissDialog(activity.context, activity.loadingDialog);
		// Cleared in both outcomes, before the branches, so the activity can confirm again after a
		// failure.
		activity.confirming = false;
        if (result) {
            Intent startMainIntent = new Intent();

            startMainIntent.setClass(activity, QucmsecMainActivity.class);
            activity.startActivity(startMainIntent);
            // Gesture settings are cleared and any running gesture screen is closed before this
            // screen finishes, leaving the main screen on top.
            GesturePwdPrefs.getInstance().clear();
            GesturePwdActivity.finishInstance();
            activity.finish();
        } else {
            //bind account fail
            Toast.makeText(activity.getApplicationContext(), errorMessage, Toast.LENGTH_LONG).show();
            if(errorType == 1){//绑定失败账号已失效，需删除
                AccountManager.getInstance().removeUser(activity.accountInfo);
                if(AccountManager.getInstance().getBoundCount() <= 0){
                    GesturePwdPrefs.getInstance().clear();
                }
                GesturePwdActivity.finishInstance();
                activity.finish();
                Intent intent = new Intent().setClass(activity.getApplicationContext(), QucmsecMainActivity.class);
                // If a main activity is already in the task, the screens above it are closed
                // before it is shown.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
            }
        }

    }
}
