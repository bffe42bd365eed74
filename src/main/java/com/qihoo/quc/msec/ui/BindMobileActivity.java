/*
 * Abstract base screen for confirming the secure mobile with an SMS code. onCreate picks the
 * account, reads its "secmobile" value and hands the views and number to a CaptchaPresenter, which
 * reports back through the CaptchaCallback methods left to subclasses. The send button's countdown
 * is given the shared StatsCounter.mobileCodeSentAt timestamp, which CaptchaSendTask and
 * SubmitCodeTask set after a successful send. onDestroy dismisses the presenter's dialog and
 * cancels helper if one is set.
 */
package com.qihoo.quc.msec.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.qihoo.quc.msec.R;
import com.qihoo.quc.msec.auth.AccountManager;
import com.qihoo.quc.msec.auth.AccountStore;
import com.qihoo.quc.msec.ui.fragment.captcha.CaptchaCallback;
import com.qihoo.quc.msec.ui.fragment.captcha.CaptchaPresenter;
import com.qihoo.quc.msec.ui.task.AsyncProgressTask;
import com.qihoo.quc.msec.util.StatsCounter;
import com.qihoo.quc.msec.util.UiUtils;
import com.qihoo360.accounts.ui.util.PressFeedback;

public abstract class BindMobileActivity extends Activity implements CaptchaCallback {

    /**
     * Account whose "secmobile" value is shown and verified; onCreate chooses it from the isBind
     * extra.
     */
    protected AccountStore accountInfo;
    /**
     * Task field that may stay null; onDestroy checks it before cancelling.
     */
    protected AsyncProgressTask helper;
    protected Button sendButton;
    private Button submitButton;
    private EditText captchaInput;
    private Button deleteButton;
    private CaptchaPresenter presenter;
    /**
     * The initializer runs during construction, so context is this activity itself.
     */
    private Context context = this;

    private void initTitleBar() {
        Button back = (Button) findViewById(R.id.qihoo_accounts_top_back);
        back.setOnClickListener(new TopBackListener(this));

        TextView title = (TextView) findViewById(R.id.qihoo_accounts_top_title);
        title.setText(R.string.qucmsec_verify_mobile);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acount_bind_bymobile);
        // A missing extra defaults to true, so the current user is used unless the caller passes
        // isBind as false.
        boolean inAddFlow = getIntent().getBooleanExtra("isBind", true);

        captchaInput = (EditText) findViewById(R.id.captcha_text);
        deleteButton = (Button) findViewById(R.id.captcha_delete);
        sendButton = (Button) findViewById(R.id.captcha_send_click);
        submitButton = (Button) findViewById(R.id.bt_submit);


        // isBind true or absent loads the current user with getCurrentUser(false); false uses the
        // front user object instead.
        if (inAddFlow) {
            accountInfo = AccountManager.getInstance().getCurrentUser(false);
        } else {
            accountInfo = AccountManager.getInstance().getFrontUserObject();
        }
        //更新发送按钮的状态
        UiUtils.startCountdown(this, sendButton, StatsCounter.getInstance().mobileCodeSentAt);

        // Relies on the branch above having set accountInfo; the value read here is the number the
        // presenter displays and sends to.
        String mobileNo = accountInfo.getValue("secmobile");

        TextView mobileHint = (TextView) findViewById(R.id.tv_mobileno);

        initTitleBar();
        // setCallback(this) on the next line routes the presenter's results to this activity's
        // CaptchaCallback methods.
        presenter = new CaptchaPresenter(this, mobileHint, captchaInput, sendButton, deleteButton, submitButton, mobileNo);
        presenter.setCallback(this);
        UiUtils.startCountdown(this, sendButton, StatsCounter.getInstance().mobileCodeSentAt);

        // The send and submit buttons get the same press mask colour from resources.
        PressFeedback.applyPressFeedbackRecursive(this.findViewById(R.id.captcha_send_click), getResources().getColor(R.color.qucmsec_click_mask));
        PressFeedback.applyPressFeedbackRecursive(this.findViewById(R.id.bt_submit), getResources().getColor(R.color.qucmsec_click_mask));
    }

    /**
     * Dismisses the presenter's dialog and cancels any running task before the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        presenter.dismissDialog();
        if (helper != null) {
            helper.cancel();
        }
        super.onDestroy();
    }

}
