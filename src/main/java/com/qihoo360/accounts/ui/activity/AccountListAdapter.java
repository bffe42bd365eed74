/*
 * Backs the account picker's list. Each row shows a QihooAccount's userId, and a tap passes that
 * account to activity.onAccountSelected. The adapter must also be set as the list's click listener
 * for taps to arrive.
 */
package com.qihoo360.accounts.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qihoo360.accounts.QihooAccount;
import com.qihoo360.accounts.R;

import java.util.ArrayList;

/**
 * One row per stored account (its name); a tap selects it. A null list shows no rows.
 */
class AccountListAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

    final BaseSelectAccountActivity activity;

    /**
     * A raw list whose items must be QihooAccount, because getView and onItemClick cast them.
     */
    final ArrayList accounts;

    AccountListAdapter(BaseSelectAccountActivity activity, ArrayList accounts) {
        this.activity = activity;
        this.accounts = accounts;
    }

    @Override
    public int getCount() {
        return accounts == null ? 0 : accounts.size();
    }

    @Override
    public Object getItem(int position) {
        // No null check here; the list asks only for positions below getCount.
        return accounts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids change whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused, and only its text is reset.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.qihoo_accounts_select_account_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.select_item_username_textview))
                .setText(((QihooAccount) getItem(position)).userId);
        return convertView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.onAccountSelected((QihooAccount) getItem(position));
    }
}
