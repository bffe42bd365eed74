/*
 * Handles the delete button on an account row in edit mode. It ignores rapid repeat clicks, stores
 * the row's account as the activity's selected account, and asks the activity to unbind it when
 * that entry is non-null.
 */
package com.qihoo.quc.msec.ui;

import android.view.View;

import com.qihoo.quc.msec.auth.AccountStore;
import com.qihoo.quc.msec.util.UiUtils;

class AccountDeleteClickListener implements View.OnClickListener {
	final AccountListAdapter adapter;
	final int position;

	AccountDeleteClickListener(AccountListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (UiUtils.isFastClick(v.getId()))
			return;

		// 解绑
		adapter.activity.selectedAccount = (AccountStore) adapter.accounts
				.get(position);
		if (null != adapter.activity.selectedAccount) {
			adapter.activity.unbindAccount(
					adapter.activity.selectedAccount);
		}
	}
}
