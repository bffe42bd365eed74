/*
 * First step of SMS registration: it reads a phone number and password, validates them, and starts
 * a DownSmsRegister request whose results come back through registerCallback. The register object
 * it creates is kept in a field and exposed, along with the phone and password, so the captcha
 * page can submit or resend against the same session; switchToCaptcha prepares that page and shows
 * it. Registration errors are shown and forwarded to the container callback. One error code opens
 * a dialog whose buttons, handled in onClick, can send the user to login with the entered
 * credentials. The registering flag blocks repeated submits.
 */
package com.qihoo360.accounts.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.qihoo360.accounts.R;
import com.qihoo360.accounts.api.task.DownSmsRegister;
import com.qihoo360.accounts.api.task.callback.DownSmsRegisterListener;
import com.qihoo360.accounts.internal.model.TokenInfo;
import com.qihoo360.accounts.base.util.TextUtil;
import com.qihoo360.accounts.ui.util.UiHelper;

public class RegisterDownSmsView extends LinearLayout implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    Context context;

    private AccountContainer container;

    private final DialogListener loadingListener = new RegisterLoadingListener(this);

    EditText phoneText;

    Button deletePhoneButton;

    EditText passwordText;

    private Button showPasswordButton;

    Button deletePasswordButton;

    boolean registering;

    private LoadingDialog loadingDialog;

    private DownSmsRegister downSmsRegister;

    private final View.OnKeyListener passwordKeyListener = new PasswordKeyListener(this);

    /**
     * Static, so the show/hide choice is shared by every instance and persists while the process
     * lives, even when this view is recreated.
     */
    private static Boolean passwordVisible = false;

    /**
     * Starts accepted; onCheckedChanged is the only place that changes it, and submitRegister
     * refuses to proceed while it is false.
     */
    private boolean licenseAccepted = true;

    private CheckBox autoReadCheckBox;

    private Dialog errorDialog;

    private final DownSmsRegisterListener registerCallback = new RegisterSmsCallback(this);

    /**
     * For code 1106 the code is rewritten to 201013 and the message replaced by the entered phone
     * number, then shown in a dialog kept in errorDialog so its buttons can dismiss it; e.g.
     * (1106, "x") reaches the callback as (201013, phone). Any other code is shown as a plain
     * error and passed through unchanged. In both cases the container callback's onError gets the
     * values after rewriting.
     */
    final void onRegisterError(int what, int qhErrorCode, String errorMsg) {
        if (qhErrorCode == 1106) {
            qhErrorCode = 201013;
            errorMsg = phoneText.getText().toString();
            // Passing this view as the listener routes the dialog's title icon, cancel and ok
            // buttons to onClick below.
            errorDialog = UiHelper.showErrorDialog(context, this, 2,
                                what, qhErrorCode, errorMsg);

        } else {
            UiHelper.showError(context, 2, what, qhErrorCode, errorMsg);
        }

        container.getCallback().onError(what, qhErrorCode, errorMsg);
    }

    final void onRegisterResult(final TokenInfo data) {
        UiHelper.saveTokenInfo(container, context, data);
        container.getCallback().onException(data);
    }

    private void initViews() {
        context = getContext();
        phoneText = (EditText) findViewById(R.id.register_down_sms_tel_text);
        passwordText = (EditText) findViewById(R.id.register_down_sms_password_text);
        passwordText.setOnKeyListener(passwordKeyListener);
        findViewById(R.id.register_down_sms_reg).setOnClickListener(this);
        findViewById(R.id.register_email_button).setOnClickListener(this);
        findViewById(R.id.register_down_sms_license).setOnClickListener(this);
        deletePhoneButton = (Button) findViewById(R.id.register_down_sms_delete_tel);
        deletePhoneButton.setOnClickListener(this);
        showPasswordButton = (Button) findViewById(R.id.register_down_sms_show_password);
        showPasswordButton.setOnClickListener(this);
        deletePasswordButton = (Button) findViewById(R.id.register_down_sms_delete_password);
        deletePasswordButton.setOnClickListener(this);
        autoReadCheckBox = (CheckBox) findViewById(R.id.register_down_sms_auto_read_lisence);
        autoReadCheckBox.setOnCheckedChangeListener(this);

        // Applies the current static visibility state, so a newly inflated view shows or hides the
        // password as it was last toggled.
        updatePasswordVisibility();

        RelativeLayout phoneLayout = (RelativeLayout) findViewById(R.id.qihoo_accounts_reg_down_sms_phone_layout);
        RelativeLayout passwordLayout = (RelativeLayout) findViewById(R.id.qihoo_accounts_reg_down_sms_psw_layout);
        phoneLayout.setOnTouchListener(new PhoneTouchListener(this));
        passwordLayout.setOnTouchListener(new PasswordTouchListener(this));
    }

    private void updatePasswordVisibility() {
        if (passwordVisible) {
            passwordText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            showPasswordButton.setText(R.string.qihoo_accounts_hide_password);
        } else {
            passwordText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            showPasswordButton.setText(R.string.qihoo_accounts_show_password);
        }
    }

    private void addPasswordWatcher() {
        passwordText.addTextChangedListener(new PasswordTextWatcher(this));
    }

    private void addPhoneWatcher() {
        phoneText.addTextChangedListener(new PhoneTextWatcher(this));
    }

    final void submitRegister() {
        // The license check comes before the keyboard is hidden and before the in-flight guard, so
        // an unchecked box always shows its error, even while a registration is pending.
        if (!licenseAccepted) {
            UiHelper.showError(context, 2, 10002, 201010, "");
            return;
        }

        UiHelper.hideSoftInput(context, phoneText);
        UiHelper.hideSoftInput(context, passwordText);
        if (registering) {
            return;
        }

        final String phone = phoneText.getText().toString();
        final String password = passwordText.getText().toString();
        // A validation failure leaves registering false and opens no dialog, so the user can fix
        // the input and resubmit.
        if (UiHelper.checkPhone(context, phone) && UiHelper.checkPassword(context, password)) {
            registering = true;
            loadingDialog = UiHelper.showLoadingDialog(context, 2);
            loadingDialog.setDialogListener(loadingListener);
            // A new register object is created on each accepted submit and replaces the field that
            // the captcha page reads, so later captcha commits and resends use the most recent
            // session.
            downSmsRegister = new DownSmsRegister(context.getApplicationContext(),
                                    container.getClientAuth(),
                                    registerCallback);
            downSmsRegister.setListener(registerCallback);
            downSmsRegister.startListen(phone, password, true);
        }
    }

    final void switchToCaptcha() {
        final View view = container.getRegisterDownSmsCaptchaView();

        // Copies the entered number onto the captcha page so that page displays the phone being
        // registered.
        final TextView tipText = (TextView) view.findViewById(R.id.register_down_sms_captcha_phone);
        tipText.setText(phoneText.getText());

        final EditText captchaText = (EditText) view.findViewById(R.id.register_down_sms_captcha_text);
        final Button sendButton =
                (Button) view.findViewById(R.id.register_down_sms_captcha_send_click);

        // Opens the keyboard on the captcha field before switching to page 4, so the user can type
        // the code straight away.
        UiHelper.showSoftInput(context, captchaText);
        UiHelper.hideSoftInput(context, sendButton);

        container.showPage(4);
    }

    private final void dismissErrorDialog() {
        UiHelper.dismissDialog(context, errorDialog);
    }

    public final void dismissDialogs() {
        UiHelper.dismissDialog(loadingDialog);
        UiHelper.dismissDialog(errorDialog);
    }

    public final void dismissLoadingDialog() {
        UiHelper.dismissDialog(context, loadingDialog);
    }

    public RegisterDownSmsView(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public DownSmsRegister getDownSmsRegister() {
        return downSmsRegister;
    }

    public String getPhone() {
        return phoneText.getText().toString();
    }

    public String getPsw() {
        return passwordText.getText().toString();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
        int id = buttonView.getId();
        if (id == R.id.register_down_sms_auto_read_lisence) {
            licenseAccepted = checked;
        }
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.register_email_button) {
            container.showPage(1);
        } else if (id == R.id.register_down_sms_reg) {
            submitRegister();
        } else if (id == R.id.register_down_sms_delete_tel) {
            phoneText.setText(null);
            UiHelper.requestFocus(phoneText);
            UiHelper.showSoftInput(context, phoneText);
        } else if (id == R.id.register_down_sms_delete_password) {
            passwordText.setText(null);
            UiHelper.requestFocus(passwordText);
            UiHelper.showSoftInput(context, passwordText);
        } else if (id == R.id.register_down_sms_show_password) {
            passwordVisible = !passwordVisible;
            updatePasswordVisibility();
            // After the transformation method changes, the cursor is moved to the end of the text
            // so typing continues there.
            passwordText.setSelection(passwordText.getText().toString().length());
        } else if (id == R.id.register_down_sms_license) {
            UiHelper.showLicense(context);
        } else if (id == R.id.add_accounts_dialog_error_title_icon || id == R.id.add_accounts_dialog_error_cancel_btn) {
            dismissErrorDialog();
        } else if (id == R.id.add_accounts_dialog_error_ok_btn) {
            dismissErrorDialog();
            // Switches to the login page and fills it with the trimmed phone and the untrimmed
            // password before calling login, so the user is signed in with what was just entered.
            container.showPage(0);
            ((LoginView) container.getLoginView()).setAccount(this.phoneText.getText().toString().trim());
            ((LoginView) container.getLoginView()).setPsw(this.passwordText.getText().toString());
            ((LoginView) container.getLoginView()).login();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // initViews looks up the fields the watchers attach to, so it has to run first.
        initViews();
        addPhoneWatcher();
        addPasswordWatcher();
    }

    public final void setContainer(AccountContainer container) {
        this.container = container;
        // Reads phoneText, so this must be called after onFinishInflate has run initViews; a
        // zero-length initial user leaves the field untouched.
        if (TextUtil.length(this.container.getInitUser()) != 0) {
            phoneText.setText(this.container.getInitUser());
        }
    }
}
