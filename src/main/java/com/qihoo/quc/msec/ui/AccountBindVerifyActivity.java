/*
 * Lists the ways the current account can be verified, one row per method: the secure mobile, the
 * login email when its status is "1", and a secure email that differs from the login email. Each
 * row gets its own click listener, built with this activity and the raw address. The
 * package-visible methods below can show a captcha prompt, run a BindVerifyTask, or open a verify
 * screen for a result. When a verify screen returns RESULT_OK, this screen also returns RESULT_OK
 * and finishes. onDestroy resets the three code-sent timestamps in StatsCounter.
 */
package com.qihoo.quc.msec.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qihoo.quc.msec.BaseActivity;
import com.qihoo.quc.msec.R;
import com.qihoo.quc.msec.auth.AccountManager;
import com.qihoo.quc.msec.auth.AccountProxy;
import com.qihoo.quc.msec.auth.AccountStore;
import com.qihoo.quc.msec.util.MaskUtils;
import com.qihoo.quc.msec.util.StatsCounter;
import com.qihoo360.accounts.ui.util.PressFeedback;
import com.qihoo360.accounts.ui.util.UiHelper;

public class AccountBindVerifyActivity extends BaseActivity {
    private final int REQUEST_CODE = 10;

    protected AccountProxy accountProxy = new AccountProxy();
    private LayoutInflater inflater;
    protected Dialog loadingDialog;
    private LinearLayout listContainer;
    private AccountStore accountInfo;
    Dialog captchaDialog;
    String promptText;

    /**
     * Shows promptText as the dialog body, so callers set promptText first; the confirm listener
     * receives the target class and verify type.
     */
    final void showCaptchaDialog(final Class<?> clazz, final String verifyType) {
        captchaDialog = UiHelper.showDialog(this,
                new BindVerifyDialogClickListener(this, clazz, verifyType),
                R.string.have_capatch_number, R.string.cancel, "提示",
                new SpannableStringBuilder(promptText));
    }

    /**
     * Hands the verify type, target screen and BindAction to a new BindVerifyTask and starts it
     * immediately.
     */
    void runVerifyTask(Class<?> clazz, String verifyType, BindAction func) {
        new BindVerifyTask(this, verifyType, clazz, func).execute();
    }

    private void initViews() {
        listContainer = (LinearLayout) findViewById(R.id.qucmsec_verify_list);
        inflater = LayoutInflater.from(this);
        ((Button) findViewById(R.id.qihoo_accounts_top_back))
                .setOnClickListener(new AccountBindBackListener(this));
        ((TextView) findViewById(R.id.qihoo_accounts_top_title)).setText(R.string.qucmsec_accounts_verify);

        // The mobile row is added only when secmobile is non-empty, and it displays the number
        // masked by MaskUtils.maskMobile.
        String mobile = accountInfo.getValue("secmobile");
        if (!TextUtils.isEmpty(mobile)) {
            addVerifyItem(R.string.qucmsec_bind_mobile, MaskUtils.maskMobile(mobile),
                    new BindMobileClickListener(this, mobile));
        }

        String loginEmail = accountInfo.getValue("loginemail");
        String loginEmailStatus = accountInfo.getValue("loginemail_status");
        // This row depends on loginemail_status being "1", not on whether an address is present.
        if (loginEmailStatus.equals("1")) {
            addVerifyItem(R.string.qucmsec_login_email, MaskUtils.maskEmail(loginEmail),
                    new BindEmailClickListener(this, loginEmail));
        }

        String secEmail = accountInfo.getValue("secemail");
        // A secure email equal to the login email is skipped, so the same address is never listed
        // twice.
        if (!TextUtils.isEmpty(secEmail) && !secEmail.equals(loginEmail)) {
            addVerifyItem(R.string.qucmsec_sec_email, MaskUtils.maskEmail(secEmail),
                    new SecEmailClickListener(this, secEmail));
        }
    }

    private void addVerifyItem(int title, String value, View.OnClickListener listener) {
        // Inflated with the container as parent but not attached, so the layout params come from
        // the container and only addView attaches the row.
        View item = inflater.inflate(R.layout.verify_method_item, listContainer, false);
        TextView titleText = (TextView) item.findViewById(R.id.item_title);
        TextView valueText = (TextView) item.findViewById(R.id.item_content);
        titleText.setText(title);
        valueText.setText(value);
        item.setOnClickListener(listener);
        listContainer.addView(item);
        PressFeedback.applyPressFeedback(item, getResources().getColor(R.color.qucmsec_click_mask));
    }

    final void startVerifyActivity(final Class<?> clazz, final String verifyType) {
        final Intent startIntent = new Intent(this, clazz);
        final Bundle bundle = new Bundle();
        bundle.putString("type", verifyType);
        startIntent.putExtras(bundle);
        // Started for a result under REQUEST_CODE so that onActivityResult can recognize returns
        // from this flow.
        startActivityForResult(startIntent, REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful verify is passed up as this activity's own result, so the screen that
        // opened this one also sees success.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_bind_verify);
        accountInfo = AccountManager.getInstance().getCurrentUser(false);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resetting these to 0 means that a later screen passing them to UiUtils.startCountdown
        // starts without any countdown left over from this session.
        StatsCounter.getInstance().loginEmailCodeSentAt = 0;
        StatsCounter.getInstance().secEmailCodeSentAt = 0;
        StatsCounter.getInstance().mobileCodeSentAt = 0;
    }
}
