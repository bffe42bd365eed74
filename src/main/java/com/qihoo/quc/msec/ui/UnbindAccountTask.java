/*
 * Unbinds one account from the server off the main thread, then updates the list and local state.
 * The background step syncs server time, generates a token and calls the activity's accountProxy.
 * Back on the main thread the result toast is shown, and on success the account leaves the adapter
 * and AccountManager. When no bound accounts remain, the gesture-password settings are cleared and
 * the main screen opens in a new task.
 */
package com.qihoo.quc.msec.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.qihoo.quc.msec.R;
import com.qihoo.quc.msec.SystemApplication;
import com.qihoo.quc.msec.auth.AccountManager;
import com.qihoo.quc.msec.auth.AccountProxy;
import com.qihoo.quc.msec.auth.AccountStore;
import com.qihoo.quc.msec.auth.GesturePwdPrefs;
import com.qihoo.quc.msec.common.CodedException;
import com.qihoo.quc.msec.util.UiUtils;

class UnbindAccountTask extends AsyncTask<AccountStore, Void, Boolean> {
	private String message = "";
	final AccountManagerActivity activity;
	final AccountStore account;

	UnbindAccountTask(AccountManagerActivity activity, AccountStore account) {
		this.activity = activity;
		this.account = account;
	}

	/**
	 * The params are ignored; the task always works on the account given to the constructor.
	 */
	protected Boolean unbind(AccountStore... params) {
		try {
			account.syncServerTime();
			String suToken = account.generateToken();
			activity.accountProxy.unbindApp(account.getQAndTMap(), suToken);
		} catch (CodedException e) {
			if (AccountProxy.isBindInvalidError(e)) {
				// the account is no longer valid: still treated as removed
				String invalidTip = activity.getResources().getString(
						R.string.bind_account_invaild);

				// With a blank account name, neither the name nor the title prefix is added, so
				// the message is just the invalid-account tip.
				String accountName = "";
				String titlePrefix = "";
				if (null != this.account
						&& !"".equals(this.account.getValue("account"))) {
					accountName = this.account.getValue("account");
					titlePrefix = activity.getResources().getString(
							R.string.account_title);
				}

				this.message = titlePrefix + accountName + invalidTip;
				return true;
			} else {
				this.message = e.getMessage();
				return false;
			}
		} catch (Exception e) {
			this.message = e.getMessage();
			return false;
		}
		// Reached only when unbindApp returned without throwing.
		this.message = SystemApplication.getInstance().getString(
				R.string.account_unbind_success);
		return true;
	}

	protected void onUnbindResult(Boolean result) {
		UiUtils.dismissDialog(activity.context, activity.pendingDialog);
		Toast.makeText(activity.getApplicationContext(), message,
				Toast.LENGTH_LONG).show();
		if (result) {
			// The list entry is removed before AccountManager forgets the account, and the account
			// state is refreshed after both.
			activity.adapter.removeAccount(account);
			AccountManager.getInstance().removeUser(account);
			activity.refreshAccountState();
			if (AccountManager.getInstance().getBoundCount() <= 0) {
				GesturePwdPrefs.getInstance().clear();
				// 没有已绑定账号时打开主界面
				Intent mainIntent = new Intent().setClass(
						activity.getApplicationContext(),
						QucmsecMainActivity.class);
				mainIntent
						.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				activity.startActivity(mainIntent);
			}
		}
	}

	protected Boolean doInBackground(AccountStore... params) {
		return unbind(params);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		onUnbindResult(result);
	}

	@Override
	protected void onPreExecute() {
		activity.pendingDialog = UiUtils.showLoadingDialog(activity, null);
	}
}
