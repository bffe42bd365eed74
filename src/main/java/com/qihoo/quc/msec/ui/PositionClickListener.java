package com.qihoo.quc.msec.ui;

import android.view.View;

import com.qihoo.quc.msec.util.UiUtils;

/**
 * Selects the account at a fixed list position on click.
 */
class PositionClickListener implements View.OnClickListener {

	final int position;
	final AccountListAdapter owner;

	PositionClickListener(AccountListAdapter accountListAdapter, int position) {
		this.owner = accountListAdapter;
		this.position = position;
	}

	@Override
    public void onClick(View v) {
        // Clicks are ignored while the activity is in edit mode and during fast repeat
        // clicks.
        if (!UiUtils.isFastClick(v.getId()) && !owner.activity.editMode) {
            owner.selectAccount(position);
        }
    }

}
