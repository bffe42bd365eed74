/*
 * Second step of SMS registration: it collects the code the user received and either submits it or
 * asks for a new one, using the DownSmsRegister instance held by the RegisterDownSmsView that the
 * container supplies. Both the commit and resend paths call setListener on that shared instance to
 * point it at this view's callbacks before calling it, so their results arrive here. The
 * committing and sending flags make repeated taps return early while a request is under way.
 * setContainer must run before any button is used, because both paths dereference the container.
 */
package com.qihoo360.accounts.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.qihoo360.accounts.R;
import com.qihoo360.accounts.api.task.DownSmsRegister;
import com.qihoo360.accounts.api.task.callback.DownSmsRegisterListener;
import com.qihoo360.accounts.internal.model.TokenInfo;
import com.qihoo360.accounts.ui.util.UiHelper;

public class RegisterDownSmsCaptchaView extends LinearLayout implements View.OnClickListener {
    Context context;

    private AccountContainer container;

    EditText captchaText;

    Button sendButton;

    Button deleteButton;

    DownSmsRegister downSmsRegister;

    boolean committing;

    private LoadingDialog checkingDialog;

    boolean sending;

    private LoadingDialog sendingDialog;

    private final DialogListener commitListener = new CommitListener(this);

    private final DialogListener sendListener = new SendListener(this);

    private final View.OnKeyListener keyListener = new CaptchaKeyListener(this);

    /**
     * Separate commit and resend callbacks let the one shared register object report to different
     * handlers; whichever was set last receives the next result.
     */
    private final DownSmsRegisterListener commitCallback = new CommitSmsCallback(this);

    private final DownSmsRegisterListener sendCallback = new SendSmsCallback(this);

    final void showCaptchaError(final int type, final int code, final String message) {
        UiHelper.showError(context, 3, type, code, message);
    }

    /**
     * The token is saved first and only then passed to the container callback, so the callback
     * runs after saveTokenInfo has returned.
     */
    final void onCommitResult(final TokenInfo info) {
        UiHelper.saveTokenInfo(container, context, info);
        container.getCallback().onException(info);
    }

    final void showSendError(final int type, final int code, final String message) {
        UiHelper.showError(context, 4, type, code, message);
    }

    private void initViews() {
        context = getContext();
        captchaText = (EditText) findViewById(R.id.register_down_sms_captcha_text);
        captchaText.setOnKeyListener(keyListener);
        deleteButton = (Button) findViewById(R.id.register_down_sms_captcha_delete);
        sendButton = (Button) findViewById(R.id.register_down_sms_captcha_send_click);
        deleteButton.setOnClickListener(this);
        findViewById(R.id.register_down_sms_captcha_commit).setOnClickListener(this);
        findViewById(R.id.register_down_sms_captcha_send_click).setOnClickListener(this);
        RelativeLayout commandLayout = (RelativeLayout) findViewById(R.id.qihoo_accounts_reg_down_sms_captcha_layout);
        commandLayout.setOnTouchListener(new CaptchaTouchListener(this));
    }

    private void bindTextWatcher() {
        captchaText.addTextChangedListener(new CaptchaTextWatcher(this));
    }

    final void commitCaptcha() {
        // The keyboard is hidden even when a commit is already running, so a repeated tap still
        // closes it.
        UiHelper.hideSoftInput(context, captchaText);
        if (committing) {
            return;
        }

        final String code = captchaText.getText().toString();
        // A code that fails UiHelper.checkCaptcha leaves committing false and opens no dialog, so
        // the user can correct it and tap again.
        if (UiHelper.checkCaptcha(context, code)) {
            committing = true;
            checkingDialog = UiHelper.showLoadingDialog(context, 3);
            checkingDialog.setDialogListener(commitListener);
            // The register object is created by RegisterDownSmsView when the first page submits;
            // if that has not happened it is null and no request is sent.
            DownSmsRegister downSmsRegister = ((RegisterDownSmsView)container.getRegisterDownSmsView()).getDownSmsRegister();
            if (downSmsRegister != null) {
                downSmsRegister.setListener(commitCallback);
                downSmsRegister.registerWithCode(code);
            }
        }
    }

    private void resendCaptcha() {
        UiHelper.hideSoftInput(context, captchaText);
        if (sending) {
            return;
        }

        // The flag and loading dialog are set before the inputs are checked; the request goes out
        // only when the register object, phone and password are all present.
        sending = true;
        sendingDialog = UiHelper.showLoadingDialog(context, 4);
        sendingDialog.setDialogListener(sendListener);
        DownSmsRegister downSmsRegister = ((RegisterDownSmsView)container.getRegisterDownSmsView()).getDownSmsRegister();
        // Phone and password are reread from the first page's fields at resend time, so any edits
        // made there since the first send are used.
        String tel = ((RegisterDownSmsView)container.getRegisterDownSmsView()).getPhone();
        String pwd = ((RegisterDownSmsView)container.getRegisterDownSmsView()).getPsw();
        if (downSmsRegister != null && !TextUtils.isEmpty(tel) && !TextUtils.isEmpty(pwd)) {
            downSmsRegister.setListener(sendCallback);
            downSmsRegister.startListen(tel, pwd, true);
        }
    }

    final void dismissSendingDialog() {
        UiHelper.dismissDialog(context, sendingDialog);
    }

    public final void dismissDialogs() {
        UiHelper.dismissDialog(checkingDialog);
        UiHelper.dismissDialog(sendingDialog);
    }

    public final void dismissCheckingDialog() {
        UiHelper.dismissDialog(context, checkingDialog);
    }

    public RegisterDownSmsCaptchaView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();

        if (id == R.id.register_down_sms_captcha_delete) {
            // Clearing the field and refocusing it with the keyboard open lets the user type a
            // fresh code at once.
            captchaText.setText(null);
            UiHelper.requestFocus(captchaText);
            UiHelper.showSoftInput(context, captchaText);
        } else if (id == R.id.register_down_sms_captcha_commit) {
            commitCaptcha();
        } else if (id == R.id.register_down_sms_captcha_send_click) {
            this.resendCaptcha();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // initViews must run before bindTextWatcher, because the watcher is attached to
        // captchaText, which initViews looks up.
        initViews();
        bindTextWatcher();
    }

    public final void setContainer(AccountContainer container) {
        this.container = container;
    }

}
