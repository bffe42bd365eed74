/*
 * Lets the signed-in account set a new password. It shows the account name and offers three
 * controls: a button that toggles whether the password is visible, one that clears the field, and
 * a submit action reached by button or key listener. A submission first hides the keyboard. It
 * then validates the text, shows a loading dialog and starts ChangePwdTask with this activity. The
 * submitting flag blocks a second request while one is in flight. The listener, watcher and task
 * classes all receive the activity, and fields such as submitting, loadingDialog and accountHelper
 * are package-private, so those classes can reach them.
 */
package com.qihoo.quc.msec.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qihoo.quc.msec.R;
import com.qihoo.quc.msec.auth.AccountManager;
import com.qihoo.quc.msec.auth.AccountProxy;
import com.qihoo.quc.msec.auth.AccountStore;
import com.qihoo.quc.msec.util.UiUtils;

public class AcountChangePwdActivity extends Activity implements View.OnClickListener {
    private TextView titleView;
    EditText passwordInput;
    private ImageView showPwdButton;
    Button deletePwdButton;
    Context context;
    Dialog loadingDialog;
    AccountProxy accountHelper = new AccountProxy();
    /**
     * Read once from the front user when the activity is constructed; its "account" value fills
     * the account name view.
     */
    AccountStore userConfig = AccountManager.getInstance().getFrontUserObject();
    /**
     * Becomes true only in submitPassword after validation passes; while it stays true, further
     * submit presses do nothing.
     */
    boolean submitting = false;

    private TextView accountNameView;
    private ImageView logoView;
    /**
     * Static, so the show/hide choice carries over to later instances in the same process; it
     * starts true, which means the password is first shown as plain text.
     */
    private static Boolean passwordVisible = true;
    /**
     * Built at field initialisation, before onCreate, so the listener gets the activity before any
     * view exists.
     */
    private final View.OnKeyListener enterKeyListener = new ChangePwdKeyListener(this);

    /**
     * Must run after setContentView, because every lookup here goes through findViewById on the
     * inflated layout.
     */
    private void initViews() {
        context = this;
        findViewById(R.id.qihoo_accounts_top_back).setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.qihoo_accounts_top_title);
        titleView.setText(R.string.title_activity_changepwd);

        ((TextView) findViewById(R.id.tv_account_name)).setText(userConfig.getValue("account"));
        passwordInput = (EditText) findViewById(R.id.findpwd_by_mobile_savePwd_passwd_input);
        passwordInput.setOnKeyListener(enterKeyListener);
        findViewById(R.id.findpwd_by_mobile_savePwd_click).setOnClickListener(this);
        // 切换密码显示/隐藏
        showPwdButton = (ImageView) findViewById(R.id.findpwd_by_mobile_savePwd_show_password);
        showPwdButton.setOnClickListener(this);
        // 删除密码框按钮
        deletePwdButton = (Button) findViewById(R.id.findpwd_by_mobile_savePwd_delete_password);
        deletePwdButton.setOnClickListener(this);

        // Needs both passwordInput and showPwdButton assigned above; it makes the field and icon
        // match the shared static flag before the user sees them.
        updatePasswordVisibility();

        RelativeLayout layout = (RelativeLayout) findViewById(R.id.findpwd_by_mobile_savePwd_psw_layout);
        layout.setOnTouchListener(new ChangePwdTouchListener(this));
    }

    final String getPasswordText() {
        return passwordInput.getText().toString();
    }


    /**
     * HideReturnsTransformationMethod shows the characters; PasswordTransformationMethod masks
     * them. The button background is switched to the matching icon.
     */
    private void updatePasswordVisibility() {
        if (passwordVisible) {
            passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            showPwdButton.setBackgroundResource(R.drawable.password_shown);
        } else {
            passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            showPwdButton.setBackgroundResource(R.drawable.password_hidden);
        }
    }

    /**
     * Called from onCreate after initViews, because it needs passwordInput to exist.
     */
    private void addPasswordWatcher() {
        TextWatcher textWatcher = new PasswordTextWatcher(this);
        passwordInput.addTextChangedListener(textWatcher);
    }

    final void submitPassword() {
        UiUtils.hideKeyboard(context, passwordInput);
        // The keyboard is hidden even when this press is ignored because a request is already
        // running.
        if (!submitting) {
            String pawwordStr = getPasswordText();
            // The result of validatePassword decides whether the request goes out; a false result
            // leaves submitting false so the user can retry.
            submitting = UiUtils.validatePassword(context, pawwordStr);
            if (submitting) {
                // Kept in a field so onDestroy can dismiss it with the activity.
                loadingDialog = UiUtils.showLoadingDialog(this, null);
                new ChangePwdTask(this).execute("");
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (UiUtils.isFastClick(view.getId())) {
            return;
        }

        switch (id) {
            case R.id.qihoo_accounts_top_back:
                finish();
                break;
            case R.id.findpwd_by_mobile_savePwd_show_password:
                passwordVisible = !passwordVisible;
                updatePasswordVisibility();
                // Puts the cursor after the last character once the display mode has changed.
                passwordInput.setSelection(passwordInput.getText().toString().length());
                break;
            case R.id.findpwd_by_mobile_savePwd_delete_password:
                // Setting null leaves the field empty; focus and keyboard are then given back so
                // the user can retype at once.
                passwordInput.setText(null);
                UiUtils.requestFocus(passwordInput);
                UiUtils.showKeyboard(context, passwordInput);
                break;
            case R.id.findpwd_by_mobile_savePwd_click:
                submitPassword();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acount_change_pwd);
        initViews();
        addPasswordWatcher();
    }

    protected void onDestroy() {
        UiUtils.dismissDialog(loadingDialog);
        super.onDestroy();
    }

    /**
     * Back finishes the activity directly and returns false rather than passing the key to the
     * default handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }
}
