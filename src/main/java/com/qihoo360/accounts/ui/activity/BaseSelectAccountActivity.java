/*
 * Lets the user pick one of several saved accounts, or instead log in with another account or
 * register, which subclasses handle. onCreate reads options, loads the list from getAccountList or
 * the intent's parcelable array, and binds the two buttons; the list adapter also serves as the
 * item-click listener. A selected account is refreshed through RefreshUser with the ClientAuth
 * built from the extras. Without SSO the activity returns the account at once; in SSO mode it
 * shows a loading dialog and hands the refresh outcome to AccountLoginCallback.
 */
package com.qihoo360.accounts.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.qihoo360.accounts.QihooAccount;
import com.qihoo360.accounts.R;
import com.qihoo360.accounts.api.task.RefreshUser;
import com.qihoo360.accounts.api.auth.client.ClientAuth;
import com.qihoo360.accounts.ui.util.UiHelper;
import com.qihoo360.accounts.ui.view.LoadingDialog;

import java.util.ArrayList;

public abstract class BaseSelectAccountActivity extends Activity {

    public static final String TAG = "SelectAccountActivity";

    public static final String accountsKey = "accounts";

    public static final String selectedAccountKey = "selected_account";

    public static final int RESULT_SELECTED = 1;
    public static final int RESULT_REGISTER = 2;

    Context context;
    public LoadingDialog loadingDialog;
    AccountListAdapter adapter;

    /**
     * Set on the first SSO selection, so later SSO selections return before starting a second
     * refresh; non-SSO selections do not check it.
     */
    boolean dialogShown; // 解决点击太快导致的重入问题
    private RefreshUser accountLoader;

    /** 是否启用SSO登录 */
    boolean ssoEnabled = false;
    /** 登录类型 */
    private String loginType = "1";
    private int ssoLoginType;

    private ClientAuth clientAuth;

    protected void onAccountLogin(QihooAccount account) {
    }

    protected abstract void onLoginOther();

    protected abstract void onRegister();

    /**
     * Subclasses may supply the accounts; a null or empty list falls back to the intent's accounts
     * array.
     */
    protected ArrayList getAccountList() {
        return null;
    }

    /**
     * A non-empty bundle returned here replaces the intent extras entirely; the two are not
     * merged.
     */
    protected Bundle getArguments() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qihoo_accounts_select_account_activity);
        context = this;

        readArguments();
        loadAccounts();
        bindButtons();
    }

    private final void readArguments() {
        Bundle extra = getArguments();
        if ((extra == null || extra.isEmpty()) && getIntent() != null) {
            extra = getIntent().getExtras();
        }
        if (extra == null) {
            extra = new Bundle();
        }

        // The default 65280 (0xff00) has the high byte set, so SSO is on and loginType is "2"
        // unless the extra clears that byte. For example, 0x00ff gives ssoEnabled false and
        // loginType "1".
        ssoLoginType = extra.getInt("sso_login_type", 65280);
        // 若账号快速登录类型被设置成开启，则ssoEnabled设置为true
        if ((ssoLoginType & 0xff00) != 0) {
            ssoEnabled = true;
            loginType = "2";
        } else {
            ssoEnabled = false;
            loginType = "1";
        }

        String sso360AppKey = extra.getString("client_auth_from");
        String signKey = extra.getString("client_auth_sign_key");
        String cryptKey = extra.getString("client_auth_crypt_key");
        clientAuth = new ClientAuth(sso360AppKey, signKey, cryptKey);
    }

    private void loadAccounts() {
        // load accounts
        ArrayList accounts = getAccountList();
        if (accounts == null || accounts.isEmpty()) {
            // Each array element is cast to QihooAccount, so any other Parcelable type throws
            // ClassCastException. When the extra is absent, accounts stays as getAccountList
            // returned it, possibly null, and the adapter receives that value.
            Parcelable[] ps = getIntent().getParcelableArrayExtra(accountsKey);
            if (ps != null) {
                accounts = new ArrayList<QihooAccount>();
                for (int i = 0; i < ps.length; i++) {
                    accounts.add((QihooAccount) ps[i]);
                }
            }
        }
        showAccountList(accounts);
    }

    private void showAccountList(ArrayList accounts) {
        ListView list = (ListView) findViewById(R.id.select_account_list);
        // 第3（含）个以后，列表高度自动
        if (accounts != null && accounts.size() >= 3) {
            // With three or more accounts, the current width and height are kept but a weight of 1
            // is added, so the list takes its weighted share of space in the LinearLayout.
            list.setLayoutParams(new LinearLayout.LayoutParams(list.getLayoutParams().width,
                    list.getLayoutParams().height, 1));
        }
        list.setVisibility(View.VISIBLE);
        adapter = new AccountListAdapter(this, accounts);
        list.setAdapter(adapter);
        list.setOnItemClickListener(adapter);
    }

    private void bindButtons() {
        Button login = (Button) findViewById(R.id.login_other_bt);
        login.setOnClickListener(new LoginOtherClickListener(this));

        Button register = (Button) findViewById(R.id.register_bt);
        register.setOnClickListener(new RegisterClickListener(this));
    }

    public final void dismissDialog() {
        UiHelper.dismissDialog(context, loadingDialog);
    }

    /**
     * loginAccount runs in both modes. Only without SSO does this method call onAccountLogin,
     * return the account under selectedAccountKey with RESULT_SELECTED, and finish. In SSO mode it
     * neither sets a result nor finishes.
     */
    final void onAccountSelected(QihooAccount account) {
        loginAccount(account);

        // 设置返回值
        if (!ssoEnabled) {
            onAccountLogin(account);
            Intent intent = new Intent();
            intent.putExtra(selectedAccountKey, account);
            setResult(RESULT_SELECTED, intent);
            finish();
        }
    }

    private final void loginAccount(QihooAccount account) {
        // 若开启一键登录，则显示提示
        if (ssoEnabled) { // SSO登录
            // In SSO mode every call after the first returns here, before any dialog or refresh.
            if (dialogShown) {
                return;
            }
            dialogShown = true;

            loadingDialog = UiHelper.showLoadingDialog(context, 1);
        }

        // A null account starts no refresh, yet in SSO mode the loading dialog has already been
        // shown. The account's user id, cookie and token are passed to refresh, and loginType goes
        // to setSsoTag.
        if (account != null) {
            accountLoader = new RefreshUser(context, clientAuth, getMainLooper(), new AccountLoginCallback(this, account));
            accountLoader.setSsoTag(loginType);
            accountLoader.refresh(account.userId, account.authCookie, account.authToken, null, null);
        }
    }

}
