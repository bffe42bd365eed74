/*
 * Verifies an account by email. The "type" extra chooses between the login email and the secure
 * email, and that choice sets the address, the countdown timestamp and the bind type sent.
 * EmailBindPresenter manages the input views and receives this activity as its CaptchaCallback.
 * onCodeSent starts a BindEmailTask for the given address. onDestroy dismisses the presenter's
 * dialog and cancels any send task.
 */
package com.qihoo.quc.msec.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.qihoo.quc.msec.R;
import com.qihoo.quc.msec.auth.AccountManager;
import com.qihoo.quc.msec.auth.AccountStore;
import com.qihoo.quc.msec.ui.fragment.captcha.CaptchaCallback;
import com.qihoo.quc.msec.ui.fragment.captcha.EmailBindPresenter;
import com.qihoo.quc.msec.ui.task.AsyncProgressTask;
import com.qihoo.quc.msec.util.StatsCounter;
import com.qihoo.quc.msec.util.UiUtils;
import com.qihoo360.accounts.ui.util.PressFeedback;

public class AcountBindByEmailActivity extends Activity implements CaptchaCallback {

    private EditText captchaInput;
    private Button captchaDelete;
    private Button sendCodeButton;
    private TextView emailText;
    private TextView noteText;
    private Button submitButton;
    private View hitView;
    private EmailBindPresenter presenter;
    private AccountStore accountInfo;
    private String bindType;
    private boolean isLoginBind = true;
    private AsyncProgressTask sendTask;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acount_bind_by_email);
        // The stored login and secure addresses read below come from this user object.
        accountInfo = AccountManager.getInstance().getCurrentUser(false);
        captchaInput = (EditText) findViewById(R.id.le_captcha_text);
        captchaDelete = (Button) findViewById(R.id.le_captcha_delete);
        sendCodeButton = (Button) findViewById(R.id.le_captcha_send_click);
        emailText = (TextView) findViewById(R.id.tv_email);
        noteText = (TextView) findViewById(R.id.tv_note);
        hitView = findViewById(R.id.qucmsec_bind_email_hit);
        submitButton = (Button) findViewById(R.id.bt_submit);

        // initViews only sets up the top bar, so it can run before the intent is read.
        initViews();
       
        String toAddr = accountInfo.getValue("loginemail");
        String secEmail = accountInfo.getValue("secemail");
        Intent intent = getIntent();
        bindType = intent.getStringExtra("type");
        // The "type" extra must be present. "login" targets the login email with loginEmailCodeSentAt.
        // Any other value targets the secure email with secEmailCodeSentAt.
        if (bindType.equals("login")) {
            isLoginBind = true;
            UiUtils.startCountdown(this, sendCodeButton, StatsCounter.getInstance().loginEmailCodeSentAt);
        }else{
            isLoginBind = false;
            UiUtils.startCountdown(this, sendCodeButton, StatsCounter.getInstance().secEmailCodeSentAt);
            // Only the secure-email path replaces the login address as the target.
            toAddr = secEmail;
        }
        // Built after the address and isLoginBind are settled, because both are passed into the
        // presenter.
        presenter = new EmailBindPresenter(this, emailText, noteText,hitView, sendCodeButton, captchaInput,
                captchaDelete, submitButton,isLoginBind, toAddr);
        presenter.setCallback(this);
        int clickMaskColor = getResources().getColor(R.color.qucmsec_click_mask);
        // The recursive variant also applies feedback to the send button's child views.
        PressFeedback.applyPressFeedbackRecursive(findViewById(R.id.le_captcha_send_click), clickMaskColor);
        PressFeedback.applyPressFeedback(findViewById(R.id.bt_submit), clickMaskColor);
    }

    private void initViews() {
        ((Button) findViewById(R.id.qihoo_accounts_top_back)).setOnClickListener(new CloseClickListener(this));
        ((TextView) findViewById(R.id.qihoo_accounts_top_title)).setText(R.string.qucmsec_accounts_verify);
    }

    @Override
    public void onCodeSent(String toAddr) {
        // Example: a login-email bind sends bind type 2 and a secure-email bind sends 1. The task
        // is kept in a field so onDestroy can cancel it.
        sendTask = new BindEmailTask(this, this, toAddr, isLoginBind ? 2 : 1, "");
        sendTask.execute("");
    }

    @Override
    protected void onDestroy() {
        // The presenter's dialog is dismissed before the send task is cancelled.
        presenter.dismissDialog();
        if (sendTask != null) {
            sendTask.cancel();
        }
        super.onDestroy();
    }
}
