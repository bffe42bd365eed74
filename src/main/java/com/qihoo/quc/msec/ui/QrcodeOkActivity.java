/*
 * Confirms a login after a QR scan. The "result" extra is parsed into a map whose "type" picks the
 * tip and button text, and type "1" also takes account of the front account's locked state.
 * Confirming runs QrcodeLoginTask, while cancel or back just closes. Each onResume refreshes the
 * lock tip and reloads the avatar and name.
 */
package com.qihoo.quc.msec.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.qihoo.quc.msec.R;
import com.qihoo.quc.msec.SystemApplication;
import com.qihoo.quc.msec.auth.AccountManager;
import com.qihoo.quc.msec.auth.AccountProxy;
import com.qihoo.quc.msec.auth.AccountStore;
import com.qihoo.quc.msec.ui.task.AvatarLoadTask;
import com.qihoo.quc.msec.util.DebugLog;
import com.qihoo.quc.msec.util.ToastUtils;
import com.qihoo.quc.msec.util.UiUtils;

import java.util.HashMap;

public class QrcodeOkActivity extends Activity implements View.OnClickListener {
    private static final String TAG = "QrcodeOkActivity";
    static final String CODE_1042 = "1042";
    static final String CODE_110000 = "110000";
    private Button confirmButton;
    private Button cancelButton;
    private TextView tipsView;
    Context context;
    Dialog loadingDialog;
    String data;
    /**
     * Parsed once in parseResult and read later by refreshLockTip and onClick; values are cast to
     * String when read.
     */
    private HashMap resultMap;
    static boolean isLocked = false;
    AccountStore accountInfo = AccountManager.getInstance().getFrontUserObject();
    AccountProxy helper = new AccountProxy();

    private void initViews() {
        context = this;
        confirmButton = (Button) findViewById(R.id.bt_qrcode_loginConfirm);
        confirmButton.setOnClickListener(this);
        cancelButton = (Button) findViewById(R.id.bt_qrcode_loginCancel);
        cancelButton.setOnClickListener(this);
        tipsView = (TextView) findViewById(R.id.tv_tips_first);
        findViewById(R.id.qihoo_accounts_top_back).setOnClickListener(this);
        parseResult();
    }

    private void parseResult() {
        resultMap = UiUtils.parseQrcodeResult(getIntent().getExtras().getString(
            "result"));
        String type;
        type = (String) resultMap.get("type");
        // A missing or empty type keeps the layout's default texts and skips storing data; confirm
        // then shows a scan-error toast.
        if (!TextUtils.isEmpty(type)) {
            if (((String) resultMap.get("type")).equals("1")) {
                // For type "1" with a locked account only the tip changes, and the confirm button
                // keeps its layout text.
                if (accountInfo.isAccountLocked()) {
                    String str = SystemApplication.getInstance().getString(
                        R.string.qrcode_account_locked_first);
                    tipsView.setText(str);
                } else {
                    tipsView.setText(R.string.qrcode_ok_1);
                    confirmButton.setText(R.string.qrcode_login_confirm_1);
                }
            } else if (((String) resultMap.get("type")).equals("2")) {
                tipsView.setText(R.string.qrcode_ok_2);
                confirmButton.setText(R.string.qrcode_login_confirm_2);
            }
            // Any non-empty type stores the "data" entry, including types other than "1" and "2",
            // which change no text.
            data = (String) resultMap.get("data");
        }
    }

    /**
     * Repeats the type "1" branch of parseResult, so a lock state changed on another screen shows
     * when this one resumes; type "2" texts are left as they were set.
     */
    final void refreshLockTip() {
        String type;
        type = (String) resultMap.get("type");
        if (!TextUtils.isEmpty(type) && ((String) resultMap.get("type")).equals("1")) {
            if (accountInfo.isAccountLocked()) {
                String str = SystemApplication.getInstance().getString(
                    R.string.qrcode_account_locked_first);
                tipsView.setText(str);
            } else {
                tipsView.setText(R.string.qrcode_ok_1);
                confirmButton.setText(R.string.qrcode_login_confirm_1);
            }
        }
    }

    private void loadAvatar() {
        TextView tv = (TextView) findViewById(R.id.tv_qrcode_name);
        ImageView imageView = (ImageView) findViewById(R.id.iv_qrcode_avatar);
        // Runs on every resume, filling the avatar image and name text, with the menu_avator
        // drawable passed to the task.
        new AvatarLoadTask(imageView, tv, R.drawable.menu_avator).execute("");
    }

    private void submitLogin() {
        new QrcodeLoginTask(this).execute("");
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
            case R.id.bt_qrcode_loginConfirm:
                // No type shows a scan error, and type "1" on a locked account shows a lock toast.
                // Anything else submits, so type "2" submits even when the account is locked. Each
                // branch breaks, so none falls through to cancel.
                if (TextUtils.isEmpty((String) resultMap.get("type"))) {
                    Toast.makeText(this, getString(R.string.qrcode_scan_error), Toast.LENGTH_SHORT)
                        .show();
                    break;
                } else if (((String) resultMap.get("type")).equals("1")
                    && accountInfo.isAccountLocked()) {
                    ToastUtils.showToast(getApplicationContext(), R.string.account_lock_login, 500);
                    break;
                } else {
                    submitLogin();
                    break;
                }
            case R.id.bt_qrcode_loginCancel:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode_ok);
        initViews();
    }

    @Override
    protected void onDestroy() {
        // Dismisses the package-visible loadingDialog when the screen is destroyed.
        UiUtils.dismissDialog(loadingDialog);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshLockTip();
        DebugLog.info(TAG, "onresume");
        loadAvatar();
    }
}
