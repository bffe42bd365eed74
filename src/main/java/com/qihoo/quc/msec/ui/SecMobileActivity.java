/*
 * Shows the signed-in user's secure mobile number, masked, and offers the actions around it.
 * onResume reloads the front user from AccountManager and reads its secmobile value, so the number
 * is current each time the page comes back to the front. The submit button goes through
 * SecMobileClickListener. submit and checkSecMobile start SendCheckTask and SubmitCodeTask, and
 * the open methods start the change or verify pages with a slide-in animation.
 */
package com.qihoo.quc.msec.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import com.qihoo.quc.msec.BaseActivity;
import com.qihoo.quc.msec.R;
import com.qihoo.quc.msec.auth.AccountManager;
import com.qihoo.quc.msec.auth.AccountProxy;
import com.qihoo.quc.msec.auth.AccountStore;
import com.qihoo.quc.msec.util.MaskUtils;
import com.qihoo360.accounts.ui.util.UiHelper;
import com.qihoo360.accounts.ui.util.PressFeedback;

/**
 * 开启保密手机Activity
 *
 */
public class SecMobileActivity extends BaseActivity {
    private TextView mobileNoText;

    private View submitButton;

    /**
     * Holds the text for showCaptchaDialog; it has to be set before that call, because the dialog
     * body is built from it.
     */
    String message;
    String secMobileNo;
    private AccountStore userInfo;
    /**
     * Created in onCreate, before the views are set up.
     */
    AccountProxy accountProxy;

    Dialog progressDialog;
    Dialog captchaDialog;

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.main_close_enter, R.anim.slide_out_to_bottom);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sec_mobile);
        accountProxy = new AccountProxy();
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        userInfo = AccountManager.getInstance().getFrontUserObject();
        secMobileNo = userInfo.getValue("secmobile");
        // Only the masked form is displayed; the raw number stays in secMobileNo for other classes
        // of this package.
        mobileNoText.setText(MaskUtils.maskMobile(secMobileNo));
    }

    private void initViews() {
        mobileNoText = (TextView) findViewById(R.id.tv_mobileno);
        submitButton = findViewById(R.id.bt_submit);
        submitButton.setOnClickListener(new SecMobileClickListener(this));
        PressFeedback.applyPressFeedback(submitButton, getResources().getColor(R.color.qucmsec_click_mask));
        ((TextView) findViewById(R.id.qihoo_accounts_top_title)).setText(R.string.secmobile);
        findViewById(R.id.qihoo_accounts_top_back).setOnClickListener(new FinishClickListener(this));
    }

    final void submit() {
        new SendCheckTask(this).execute();
    }

    final void openAccountChange() {
        Intent intent = new Intent(this, AccountChangeSecMobileActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.main_open_exit);
    }

    /**
     * 验证手机
     */
    final void openVerifyMobile() {
        Intent intent = new Intent(this, ChangeSecVerifyMobileActivity.class);
        Bundle extras = new Bundle();
        // These extras tell the verify page that the type is mobile and that this is not a bind
        // flow.
        extras.putString("type", "mobile");
        extras.putBoolean("isBind", false);
        intent.putExtras(extras);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.main_open_exit);
    }

    final void checkSecMobile() {
        new SubmitCodeTask(this).execute();
    }

    final void showCaptchaDialog() {
        captchaDialog = UiHelper.showDialog(this, new DialogClickListener(this),
                R.string.have_capatch_number, R.string.cancel, "提示",new SpannableStringBuilder(message));
    }

}
