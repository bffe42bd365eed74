/*
 * Runs the screen that checks a captcha sent to an email address, either the account's login email
 * or its secondary email. One of the two factories fills the arguments. onViewCreated reads them,
 * picks the address and hands the views found in initViews to an EmailBindPresenter, which sends
 * the first captcha. When the presenter reports a code through onCodeSent, a SendCaptchaTask
 * checks it, reading loginEmail, verifyType, accountApi and loadingDialog straight from this
 * fragment.
 */
package com.qihoo.quc.msec.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.qihoo.quc.msec.BaseFragment;
import com.qihoo.quc.msec.R;
import com.qihoo.quc.msec.auth.AccountProxy;
import com.qihoo.quc.msec.ui.fragment.captcha.CaptchaCallback;
import com.qihoo.quc.msec.ui.fragment.captcha.EmailBindPresenter;

/**
 * 绑定邮箱逻辑控制的fragement，是用户绑定邮箱后响应的
 */
public class BindEmailFragment extends BaseFragment implements CaptchaCallback {
    private static final String ARG_LOGIN_EMAIL = "login_email";
    private static final String ARG_SEC_EMAIL = "sec_email";
    private static final String ARG_NEXT_STEP = "next_step";
    private static final String ARG_VERIFY_TYPE = "vt";

    /**
     * Package-private because SendCaptchaTask reads them to choose the channel and the verify
     * type.
     */
    String loginEmail, verifyType;
    private String secEmail, nextStep;


    private TextView emailView, noteView;
    private View hintView;

    private Button sendCaptchaBtn, clearCaptchaBtn, submitBtn;

    // 是否使用登录邮箱
    private boolean useLoginEmail;

    private EmailBindPresenter captchaHelper;
    /**
     * Created in onViewCreated and used by SendCaptchaTask; loadingDialog below is set and
     * dismissed by that task.
     */
    AccountProxy accountApi;
    Dialog loadingDialog;
    EditText captchaEdit;


    /**
     * Leaves the secondary-email argument unset, so onViewCreated takes the login-email path.
     */
    public static BindEmailFragment newLoginEmailFragment(String loginEmail, String nextStep, String verifyType) {
        BindEmailFragment fragment = new BindEmailFragment();
        Bundle args = new Bundle();
        // 登录邮箱
        args.putString(ARG_LOGIN_EMAIL, loginEmail);
        // 下一步（如：好的）
        args.putString(ARG_NEXT_STEP, nextStep);
        // verifyType
        args.putString(ARG_VERIFY_TYPE, verifyType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Leaves the login-email argument unset; getString then returns null, TextUtils.isEmpty is
     * true, and the fragment uses the secondary email.
     */
    public static BindEmailFragment newSecEmailFragment(String secEmail, String nextStep, String verifyType) {
        BindEmailFragment fragment = new BindEmailFragment();
        Bundle args = new Bundle();
        // 密保邮箱
        args.putString(ARG_SEC_EMAIL, secEmail);
        // 下一步（如：好的）
        args.putString(ARG_NEXT_STEP, nextStep);
        // vt
        args.putString(ARG_VERIFY_TYPE, verifyType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Must run before onViewCreated, which passes these views to the presenter.
     */
    private void initViews() {
        emailView = (TextView) findView(R.id.tv_email);
        noteView = (TextView) findView(R.id.tv_note);
        hintView = findView(R.id.qucmsec_bind_email_hit);
        captchaEdit = (EditText) findView(R.id.le_captcha_text);
        clearCaptchaBtn = (Button) findView(R.id.le_captcha_delete);
        sendCaptchaBtn = (Button) findView(R.id.le_captcha_send_click);
        submitBtn = (Button) findView(R.id.bt_submit);
    }


    @Override
    public void onCodeSent(String checkCode) {
        // The trimmed code that passed the input check is the one sent.
        new SendCaptchaTask(this).execute(checkCode);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_verify_email, container, false);
            // 初始化views
            initViews();
        } else {
            // A view can have only one parent, so the cached root is detached from its old
            // container before it is returned again.
            ViewParent parent = rootView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Everything here runs on every view creation, including when the cached root is handed
        // back, so each pass builds a new proxy and presenter and requests another captcha.
        accountApi = new AccountProxy();
        Bundle args = getArguments();
        // With no arguments nothing is set up and captchaHelper stays null.
        if (args != null) {
            loginEmail = args.getString(ARG_LOGIN_EMAIL);
            secEmail = args.getString(ARG_SEC_EMAIL);
            verifyType = args.getString(ARG_VERIFY_TYPE);
            nextStep = args.getString(ARG_NEXT_STEP);
            String email;
            // 判断是否使用登录邮箱
            if (TextUtils.isEmpty(loginEmail)) {
                useLoginEmail = false;
                email = secEmail;
            } else {
                useLoginEmail = true;
                email = loginEmail;
            }
            // 将控件传到helper里面
            captchaHelper = new EmailBindPresenter(getActivity(), emailView, noteView,
                    hintView,
                    sendCaptchaBtn, captchaEdit,
                    clearCaptchaBtn, submitBtn,
                    useLoginEmail, email);
            // 发送验证码
            captchaHelper.sendCaptcha();
            // 设置下一步文案
            submitBtn.setText(nextStep);
            // 设置回调
            captchaHelper.setCallback(this);

        }
    }
}
