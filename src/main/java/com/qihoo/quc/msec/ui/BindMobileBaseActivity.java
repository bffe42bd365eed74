package com.qihoo.quc.msec.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.qihoo.quc.msec.R;
import com.qihoo.quc.msec.util.UiUtils;
import com.qihoo360.accounts.ui.util.UiHelper;
import com.qihoo360.accounts.ui.util.PressFeedback;

/**
 * 绑定手机页面基类
 */
public abstract class BindMobileBaseActivity extends Activity {

    /**
     * Base for the bind-mobile pages; subclasses provide the title setup and the submit action.
     */
    private Button captchaDelete;

    protected EditText captchaInput;

    private Button mobileDelete;

    protected EditText mobileInput;

    /** 该文本框显示的文字为接收验证码的手机号 */
    TextView mobileHint;

    /** 获取验证码所需要的文本框 */
    protected TextView inputLabel;

    Button sendCodeButton;

    /** 下一步 */
    Button nextButton;

    Button submitButton;

    protected TextView titleView;

    Dialog progressDialog;

    Context context;

    Dialog captchaDialog;

    /**
     * One key listener is shared by both input fields.
     */
    private final View.OnKeyListener keyListener = new AccountKeyListener(this);

    private void bindInput(EditText editText, Button clearButton) {
        editText.setOnKeyListener(keyListener);
        editText.addTextChangedListener(new ClearButtonWatcher(this,editText,clearButton));
        clearButton.setOnClickListener(new ClearTextListener(this,editText));
    }

    private void initTitle() {
        ((Button) findViewById(R.id.qihoo_accounts_top_back)).setOnClickListener(new StepBackListener(this));
        titleView = (TextView) findViewById(R.id.qihoo_accounts_top_title);
        // setupViews is called from here, so subclasses may use titleView but not views looked up
        // after initTitle.
        setupViews();
    }

    protected abstract void setupViews();

    private void showCaptchaDialog(String message, boolean showLogin) {
        // When showLogin is false, -1 is passed in place of the positive button's string id.
        captchaDialog = UiHelper.showDialog(this, new ErrorDialogListener(this),
                showLogin ? R.string.have_capatch_number : -1, R.string.cancel, "提示",new SpannableStringBuilder(message));
    }

    /**
     * Shows either step 1 or step 2; INVISIBLE keeps the hidden step's layout space.
     */
    final void setStepVisible(boolean confirmPage) {
        View firstStep = findViewById(R.id.ll_step1);
        View secondStep = findViewById(R.id.ll_step2);
        firstStep.setVisibility(confirmPage ? View.INVISIBLE : View.VISIBLE);
        secondStep.setVisibility(confirmPage ? View.VISIBLE : View.INVISIBLE);
    }

    private void bindSendClick() {
        sendCodeButton.setOnClickListener(new SendCaptchaListener(this));
    }

    private void bindNextClick() {
        nextButton.setOnClickListener(new VerifyCodeListener(this));
    }

    private void bindSubmitClick() {
        submitButton.setOnClickListener(createSubmitListener());
    }


    protected abstract View.OnClickListener createSubmitListener();

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.main_close_enter, R.anim.slide_out_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are looked up before initTitle because subclass setupViews may touch them.
        setContentView(R.layout.activity_acount_bind_bindmobile);
        context = this;
        captchaInput = (EditText) findViewById(R.id.captcha_text);
        captchaDelete = (Button) findViewById(R.id.captcha_delete);
        sendCodeButton = (Button) findViewById(R.id.captcha_send_click);
        mobileDelete = (Button) findViewById(R.id.bt_mobile_delete);
        mobileInput = (EditText) findViewById(R.id.et_mobileno);
        nextButton = (Button) findViewById(R.id.bt_next_sendcode);
        submitButton = (Button) findViewById(R.id.bt_submit);
        mobileHint = (TextView) findViewById(R.id.tv_to_mobileno);
        inputLabel = (TextView) findViewById(R.id.tv_inputtel_label);
        initTitle();
        bindInput(captchaInput,captchaDelete);
        bindInput(mobileInput,mobileDelete);

        inputLabel.setText(R.string.change_secmobile_hit);

        bindSendClick();
        bindNextClick();
        bindSubmitClick();

        int maskColor = getResources().getColor(R.color.qucmsec_click_mask);
        PressFeedback.applyPressFeedback(findViewById(R.id.bind_phonenumber_registed), maskColor);
        PressFeedback.applyPressFeedback(findViewById(R.id.bt_next_sendcode), maskColor);
        PressFeedback.applyPressFeedback(findViewById(R.id.bt_submit), maskColor);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before destruction so it does not outlive its window.
        UiUtils.dismissDialog(progressDialog);
        super.onDestroy();
    }

}
