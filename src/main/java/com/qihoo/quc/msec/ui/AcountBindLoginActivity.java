/*
 * Logs in an account in order to add it to the local account list. onCreate points ProxyConfig at
 * AccountConfig values before the base login activity is created, and getExtraBundle supplies the
 * add type and client auth values. On success, onResultSuccess saves the token data into
 * accountInfo and checks whether its qid already appears among AccountManager's users. If it does,
 * the user sees a toast and is sent to AccountManagerActivity. Otherwise the flow either runs
 * BindLoginTask, when an optoken is present, or opens the bind or verify screen, and a RESULT_OK
 * from that screen finishes this one.
 */
package com.qihoo.quc.msec.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.qihoo.quc.msec.R;
import com.qihoo.quc.msec.auth.AccountManager;
import com.qihoo.quc.msec.auth.AccountStore;
import com.qihoo.quc.msec.common.AccountConfig;
import com.qihoo.quc.msec.ui.task.AsyncProgressTask;
import com.qihoo.quc.msec.util.UiUtils;
import com.qihoo360.accounts.api.ProxyConfig;
import com.qihoo360.accounts.internal.model.TokenInfo;
import com.qihoo360.accounts.ui.activity.BaseAccountActivity;

import java.util.ArrayList;

import org.json.JSONObject;

public class AcountBindLoginActivity extends BaseAccountActivity {

    private static final int REQUEST_CODE_BIND = 10;
    private static final String TAG = "AcountBindLoginActivity";
    private AccountStore accountInfo;

    /**
     * Returns true at the first user whose "qid" value equals qid; an empty user list returns
     * false.
     */
    private boolean containsAccount(String qid) {
        boolean ret = false;
        ArrayList<AccountStore> items = AccountManager.getInstance().getAllUsers();
        for (int i = 0; i < items.size(); i++) {
            AccountStore info = items.get(i);
            if (qid.equals(info.getValue("qid"))) {
                ret = true;
                break;
            }
        }
        return ret;
    }

    final void startVerifyOrBind() {
        final Intent startIntent = new Intent();
        //如果没有手机、邮箱、保密邮箱则进入绑定手机流程，否则进入验证流程
        String secMobile = accountInfo.getValue("secmobile");
        String loginEmailStatus = accountInfo.getValue("loginemail_status");
        String secEmail = accountInfo.getValue("secemail");
        // Example: an empty secmobile, a loginemail_status of "0" and an empty secemail lead to
        // bind mobile; having any one of these leads to verification.
        if (secMobile.isEmpty()&&!loginEmailStatus.equals("1")&&secEmail.isEmpty()) {
            startIntent.setClass(AcountBindLoginActivity.this, AcountBindByBindMobileActivity.class);
        } else {
            
            startIntent.setClass(AcountBindLoginActivity.this, AccountBindVerifyActivity.class);
        }
        
        // Both targets use REQUEST_CODE_BIND, so onActivityResult handles a RESULT_OK from either
        // one.
        startActivityForResult(startIntent, REQUEST_CODE_BIND);
    }

    @Override
    protected Bundle getExtraBundle() {
        final Bundle ret = new Bundle();
        ret.putInt("add_type", 255);
        // set client auth info
        ret.putString("client_auth_from", "YOUR_CLIENT_AUTH_FROM");
        ret.putString("client_auth_sign_key", UiUtils.transformValue("MXBhzllknlY6tbQ8L0InQ5ChgXDnLGKiDpjoky2dg83fLXDkLkWpyaW="));
        ret.putString("client_auth_crypt_key", UiUtils.transformValue("MXFhenhzdzE0cmZ2Y2RlMzlrN3MzdTJqOWlqbm1rbzA1dHpidmZkNA=="));
        return ret;
    }
    
    @Override
    public void onResultSuccess(TokenInfo ti) {
        // cleanup runs first, before any token handling, whatever happens afterwards.
        this.cleanup();
        try {
            JSONObject obj = ti.extraInfo;
            // The token's q and t values are added to extraInfo under "Q" and "T" so that
            // saveUserInfo stores them with the other fields.
            obj.put("Q", ti.q);
            obj.put("T", ti.t);
            accountInfo.saveUserInfo(obj);
            if (containsAccount(accountInfo.getValue("qid"))) {
                Toast.makeText(AcountBindLoginActivity.this, R.string.bind_account_exist, Toast.LENGTH_LONG)
                        .show();
                startActivity(new Intent().setClass(getApplicationContext(), AccountManagerActivity.class));
            } else {
                // A missing optoken gives an empty string and sends the flow to startVerifyOrBind;
                // a present optoken binds directly through BindLoginTask with type 3.
                String opToken = obj.optString("optoken", "");
                if (!TextUtils.isEmpty(opToken)) {
                    bindTask = new BindLoginTask(this, this, opToken, 3,"");
                    bindTask.execute("");
                } else {
                    startVerifyOrBind();
                }
            }
        } catch (Exception e) {
            // Any exception in the steps above, such as a JSON error from put, is shown as a short
            // toast and ends the flow without binding.
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A login failure leads to no action in this activity.
     */
    @Override
    public void onResultFailure(TokenInfo ti) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_BIND && resultCode == RESULT_OK) {
            this.finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        
        // Set before super.onCreate so the proxy values are already in place when the base
        // activity starts.
        ProxyConfig.host=AccountConfig.proxyHost;
        ProxyConfig.port=AccountConfig.retryCount;
        super.onCreate(savedInstanceState);
        // Assigned after super.onCreate; onResultSuccess and startVerifyOrBind both read this
        // object later.
        accountInfo = AccountManager.getInstance().getCurrentUser(true);
    }

    protected long startTime;
    private AsyncProgressTask bindTask;

    @Override
    protected void onDestroy() {
        if (bindTask != null) {
            bindTask.cancel();
        }
        super.onDestroy();
    }

    /**
     * Opens the screen without the title bar; the flag travels as the "has_title_bar" intent
     * extra.
     */
    public static void launch(Context ctx) {
        launchWithTitleBar(ctx, false);
    }

    public static void launchWithTitleBar(Context ctx, boolean hasTitleBar) {
        Intent toBindIntent = new Intent(ctx, AcountBindLoginActivity.class);
        toBindIntent.putExtra("has_title_bar", hasTitleBar);
        ctx.startActivity(toBindIntent);
    }
}
