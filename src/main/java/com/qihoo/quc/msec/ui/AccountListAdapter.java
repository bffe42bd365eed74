/*
 * Backs the account list with one row per stored account, plus a trailing add-account row whenever
 * the activity has accounts and is not in edit mode. getView builds account rows that load their
 * avatar asynchronously and show either a delete button or a front-user marker, and it gives every
 * row a PositionClickListener. selectAccount turns a position into a front-user switch, a
 * bind-login launch or a limit toast, and removeAccount drops an entry after an unbind. The
 * adapter reads the activity's editMode and hasAccounts fields and writes its selectedAccount.
 */
package com.qihoo.quc.msec.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.qihoo.quc.msec.R;
import com.qihoo.quc.msec.auth.AccountManager;
import com.qihoo.quc.msec.auth.AccountStore;
import com.qihoo.quc.msec.ui.task.AvatarLoadTask;
import com.qihoo360.accounts.ui.util.PressFeedback;

import java.util.ArrayList;

class AccountListAdapter extends BaseAdapter {
    final AccountManagerActivity activity;
    /**
     * Raw list whose entries are cast to AccountStore on every read; rows index into it by
     * position, so removing an entry shifts every later row up by one.
     */
    public ArrayList accounts;

    public AccountListAdapter(AccountManagerActivity activity, ArrayList accounts) {
        this.activity = activity;
        this.accounts = accounts;
    }

    /**
     * Positions below the list size are accounts, and any other position is treated as the
     * add-account row; with 3 accounts, position 3 is that row.
     */
    public void selectAccount(int position) {
        if (position < accounts.size()) {
            activity.selectedAccount = (AccountStore) accounts.get(position);
            activity.selectedAccount.getValue("account");
            boolean isCurrent =
                            AccountManager.getInstance().isFrontUser(activity.selectedAccount);
            // Refreshes only when the front user actually changes, so tapping the current front
            // user redraws nothing.
            if (!isCurrent) {
                AccountManager.getInstance().setFrontUser(activity.selectedAccount);
                notifyDataSetChanged();
            }

        } else {
            // Bind login opens only while a free slot remains; otherwise the user is told the bind
            // limit was reached.
            if (AccountManager.getInstance().hasUnboundSlot()) {
                AcountBindLoginActivity.launchWithTitleBar(activity, true);
            } else {
                Toast.makeText(activity, R.string.bind_account_limit, Toast.LENGTH_LONG).show();
            }
        }
    }

    public void removeAccount(AccountStore account) {
        accounts.remove(account);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (accounts == null)
            return 0;
        int count = accounts.size();
        // The extra slot is the add-account row: 2 accounts give a count of 3 outside edit mode
        // and 2 in edit mode.
        if (activity.hasAccounts && !activity.editMode)
            count++;
        return count;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for the add-account row, which has no backing account.
        return accounts != null && position < accounts.size() ? accounts.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View retView;
        // Inflates a fresh view on every call; convertView is never reused.
        if (position < accounts.size()) {
            retView = View.inflate(activity.getApplicationContext(),
                            R.layout.account_list_item_layout, null);
            TextView user_name = (TextView) retView.findViewById(R.id.select_item_username_textview);
            ImageView pic = (ImageView) retView.findViewById(R.id.user_avatar);
            ImageView removeBt = (ImageView) retView.findViewById(R.id.select_item_bt);

            new AvatarLoadTask(pic, user_name, null, (AccountStore) accounts.get(position), R.drawable.add_account_default_avator).execute("");

            if (activity.editMode) {
                removeBt.setBackgroundResource(R.drawable.account_del);
                // The listener keeps this row's position and looks the account up by that index
                // when clicked.
                removeBt.setOnClickListener(new AccountDeleteClickListener(AccountListAdapter.this, position));
                user_name.setTextColor(activity.getResources().getColor(R.color.qucmsec_text_black));
                removeBt.setVisibility(View.VISIBLE);
            } else {
                removeBt.setOnClickListener(null);
                // Outside edit mode the button becomes a marker, shown only for the front user.
                if (AccountManager.getInstance().isFrontUser((AccountStore) accounts.get(position))) {
                    removeBt.setBackgroundResource(R.drawable.account_front);
                    user_name.setTextColor(activity.getResources()
                            .getColor(R.color.qucmsec_text_account_focus));
                    removeBt.setVisibility(View.VISIBLE);
                } else {
                    user_name.setTextColor(activity.getResources().getColor(R.color.qucmsec_text_black));
                    removeBt.setVisibility(View.GONE);
                }
            }

        } else {
            LayoutInflater inflater = LayoutInflater.from(activity);
            retView = inflater.inflate(
                            R.layout.add_account_layout, parent,
                            false);
        }

        retView.setOnClickListener(new PositionClickListener(this, position));
        PressFeedback.applyPressFeedback(retView,
                        activity.getResources().getColor(R.color.qucmsec_click_mask));
        return retView;
    }
}
