/*
 * Lists the bound accounts and lets the user switch the list into an edit mode for unbinding. When
 * there are no accounts, initViews opens the bind login screen and finishes immediately. The
 * header action toggles editMode, updates its own label and redraws the list via
 * adapter.notifyDataSetChanged. Back first leaves edit mode and finishes only when the list is not
 * being edited. unbindAccount runs an UnbindAccountTask, and both dialog fields are dismissed in
 * onDestroy.
 */
package com.qihoo.quc.msec.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.qihoo.quc.msec.R;
import com.qihoo.quc.msec.auth.AccountManager;
import com.qihoo.quc.msec.auth.AccountProxy;
import com.qihoo.quc.msec.auth.AccountStore;
import com.qihoo.quc.msec.util.UiUtils;

import java.util.ArrayList;

public class AccountManagerActivity extends Activity implements View.OnClickListener {
    private Dialog confirmDialog;
    private ListView accountList;
    AccountProxy accountProxy = new AccountProxy();
    Context context = this;
    AccountStore selectedAccount = null;
    boolean editMode = false;
    boolean hasAccounts = true;
    AccountListAdapter adapter;

    Dialog pendingDialog;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every Back event is consumed here, but only the first ACTION_DOWN with no repeats calls
        // handleBack, so holding the key acts once and the up event does nothing.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (event.getRepeatCount() == 0) {
                    handleBack();
                }
            }
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    private void updateActionText(TextView manage) {
        if (editMode) {
              manage.setText(R.string.complete);
        } else {
              manage.setText(R.string.unbind);
        }
    }

    void unbindAccount(final AccountStore info) {
        // The account is passed both to the task's constructor and as its execute argument.
        new UnbindAccountTask(AccountManagerActivity.this, info).execute(info);
    }

    private void initViews() {
        ((TextView) findViewById(R.id.qihoo_accounts_top_title)).setText(R.string.account_manage);
        findViewById(R.id.qihoo_accounts_top_back).setOnClickListener(this);
        findViewById(R.id.img_manage_question).setOnClickListener(this);

        accountList = (ListView) findViewById(R.id.bind_account_list);

        ArrayList<AccountStore> items = AccountManager.getInstance().getAllUsers();
        int count = items.size();

        // In this branch the activity redirects and finishes without creating adapter, which is
        // set only in the else branch.
        if (count <= 0) {
            startActivity(new Intent().setClass(AccountManagerActivity.this, AcountBindLoginActivity.class));
            AccountManagerActivity.this.finish();
        } else {
            refreshAccountState();
            adapter = new AccountListAdapter(AccountManagerActivity.this, items);
            accountList.setAdapter(adapter);
        }

    }

    final void refreshAccountState() {
        if (AccountManager.getInstance().hasUnboundSlot()) {
            hasAccounts = true;
        } else {
            hasAccounts = false;
        }
    }

    private void handleBack() {
        if (editMode) {
            // Leaving edit mode restores the header text to the unbind label, just as
            // updateActionText does when editMode is false.
            editMode = false;
            adapter.notifyDataSetChanged();

            ((TextView) findViewById(R.id.img_manage_question)).setText(R.string.unbind);

        } else {
            this.finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.main_close_enter, R.anim.slide_out_to_bottom);
    }

    @Override
    public void onClick(View v) {
        if (UiUtils.isFastClick(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.qihoo_accounts_top_back:
                finish();
                break;
            case R.id.img_manage_question:
                // The clicked view is the header action itself, so its label is updated directly
                // from the new editMode value.
                TextView tvManage = (TextView) v;
                editMode = !editMode;
                updateActionText(tvManage);
                adapter.notifyDataSetChanged();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_manager);
        initViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding any menu items.
        return true;
    }

    @Override
    protected void onDestroy() {
        UiUtils.dismissDialog(confirmDialog);
        UiUtils.dismissDialog(pendingDialog);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
