/*
 * Asks the user to enter the account password again before the gesture password is cancelled, and
 * shows the current account name above the field. The button and the Enter key both submit through
 * confirmPassword, which validates the text, raises a loading dialog and hands off to
 * PwdConfirmTask. A text watcher shows or hides the clear button, and a shared static flag decides
 * whether the password appears as plain text. The loading dialog is kept in a field so onDestroy
 * can dismiss it.
 */
package com.qihoo.quc.msec.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.MotionEvent;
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
import com.qihoo360.accounts.ui.util.UiHelper;
import com.qihoo360.accounts.ui.util.PressFeedback;

public class PwdConfirmActivity extends Activity implements View.OnClickListener {
    EditText passwordInput;
    private TextView accountView;
    Button deleteButton;
    Button confirmButton;
    private TextView titleView;
    private ImageView showButton;
    /**
     * Static, so the show/hide choice outlives this activity and carries over to later instances
     * in the same process; it starts as shown.
     */
    private static Boolean showPassword = true;
    Context context;
    Dialog loadingDialog;
    AccountProxy accountHelper = new AccountProxy();
    /**
     * Captured once when the activity is constructed, so a later change of front user is not seen
     * through this field.
     */
    AccountStore accountInfo = AccountManager.getInstance().getFrontUserObject();
    /**
     * Set when a confirmation starts; while it is true, further submissions from the button or
     * Enter are ignored.
     */
    boolean confirming = false;

    private void initViews() {
        context = this;
        accountView = (TextView) findViewById(R.id.tv_account);
        accountView.setText(getAccountName());
        findViewById(R.id.qihoo_accounts_top_back).setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.qihoo_accounts_top_title);
        titleView.setText(R.string.cancel_gestrue_pwd);
        passwordInput = ((EditText) findViewById(R.id.findpwd_by_mobile_savePwd_passwd_input));
        passwordInput.setHint(R.string.gesture_account_pwd);
        passwordInput.setOnKeyListener(keyListener);
        confirmButton = (Button) findViewById(R.id.findpwd_by_mobile_savePwd_click);
        confirmButton.setText(R.string.gesture_pwd_confirm);
        confirmButton.setOnClickListener(this);
        showButton = (ImageView) findViewById(R.id.findpwd_by_mobile_savePwd_show_password);
        showButton.setOnClickListener(this);
        deleteButton = (Button) findViewById(R.id.findpwd_by_mobile_savePwd_delete_password);
        deleteButton.setOnClickListener(this);
        findViewById(R.id.gesture_forget_password).setOnClickListener(this);
        findViewById(R.id.gesture_forget_password).setVisibility(View.VISIBLE);
        updatePasswordVisibility();
        ((RelativeLayout) findViewById(R.id.findpwd_by_mobile_savePwd_psw_layout))
            .setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Tapping anywhere in the password row while the field is empty focuses the
                    // field and opens the keyboard. Returning false leaves the touch unconsumed.
                    String inputStr = getPassword();
                    if (TextUtils.isEmpty(inputStr)) {
                        passwordInput.requestFocus();
                        if (passwordInput.hasFocus()) {
                            UiUtils.showKeyboard(context, passwordInput);
                        }
                    }
                    return false;
                }
            });
    }

    final String getPassword() {
        return passwordInput.getText().toString();
    }

    private final View.OnKeyListener keyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
            // Only ACTION_DOWN of Enter counts, so Enter submits once per press.
            // Returning true consumes the key.
            if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                confirmPassword();
                return true;
            }
            return false;
        }
    };

    private String getAccountName() {
        String account;
        // Reads the front user through a new AccountManager instance and takes its "account"
        // entry. A null or empty value yields "", so the label and the find-password call always
        // get a non-null string.
        AccountStore frontUser = new AccountManager().getFrontUserObject();
        account = (String) (frontUser.getUserMap().get("account"));
        if (TextUtils.isEmpty(account)) {
            return "";
        } else {
            return account;
        }
    }

    private void updatePasswordVisibility() {
        // HideReturnsTransformationMethod leaves the text readable, and
        // PasswordTransformationMethod masks it; the eye icon swaps to match.
        if (showPassword) {
            passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            showButton.setBackgroundResource(R.drawable.password_shown);
        } else {
            passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            showButton.setBackgroundResource(R.drawable.password_hidden);
        }
        // Press feedback for the confirm button is applied again on every call, including each
        // toggle.
        PressFeedback.applyPressFeedbackRecursive(findViewById(R.id.findpwd_by_mobile_savePwd_click),
            getResources().getColor(R.color.qucmsec_click_mask));
    }

    private void addTextWatcher() {
        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is visible only while the field holds at least one character;
                // clearing the field hides it again.
                if (s.length() > 0) {
                    deleteButton.setVisibility(View.VISIBLE);
                } else {
                    deleteButton.setVisibility(View.GONE);
                }
            }
        });
    }

    final void confirmPassword() {
        // The keyboard is hidden before any check, so even an ignored or invalid submission closes
        // it.
        UiUtils.hideKeyboard(context, passwordInput);
        if (confirming) {
            return;
        }
        String inputStr = getPassword();
        // Invalid input stops here with confirming still false, so the user can correct it and
        // submit again.
        if (!UiUtils.validatePassword(context, inputStr)) {
            return;
        }
        // The flag is set and the dialog shown before the task starts, so a second tap while the
        // task runs returns early.
        confirming = true;
        loadingDialog = UiUtils.showLoadingDialog(this, null);
        new PwdConfirmTask(this).execute("");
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
            case R.id.findpwd_by_mobile_savePwd_click:
                confirmPassword();
                break;
            case R.id.findpwd_by_mobile_savePwd_delete_password:
                // Clearing the text also fires the watcher, which hides this clear button; focus
                // and the keyboard return to the field for new input.
                passwordInput.setText(null);
                UiUtils.requestFocus(passwordInput);
                UiUtils.showKeyboard(context, passwordInput);
                break;
            case R.id.findpwd_by_mobile_savePwd_show_password:
                showPassword = !showPassword;
                updatePasswordVisibility();
                // Puts the caret at the end after the transformation changes; for "abc12" it lands
                // at index 5.
                passwordInput.setSelection(passwordInput.getText().toString().length());
                break;
            case R.id.gesture_forget_password:
                // The account name is trimmed before it is passed to the find-password flow.
                UiHelper.openFindPwd(context, getAccountName().trim());
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pwd_confirm);
        initViews();
        addTextWatcher();
    }

    @Override
    protected void onDestroy() {
        UiUtils.dismissDialog(loadingDialog);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        // Back finishes the screen and returns false without calling super. Every other key keeps
        // result true, falls through to the default handling and returns that result.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            result = false;
        }
        if (result) {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }
}
