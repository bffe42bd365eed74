/*
 * Code-entry presenter that sends SMS codes to one mobile number given at construction. The number
 * is shown masked in mobileView, and sendCaptcha passes it to a CaptchaSendTask. doSendCode runs
 * in the background, asks AccountProxy to send the SMS, and leaves the toast text in toastMessage
 * for the task to show. When sending works, the keyboard opens on the code box so the user can
 * start typing.
 */
package com.qihoo.quc.msec.ui.fragment.captcha;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.qihoo.quc.msec.R;
import com.qihoo.quc.msec.auth.AccountProxy;
import com.qihoo.quc.msec.util.MaskUtils;
import com.qihoo.quc.msec.util.UiUtils;

/**
 * 用于处理手机验证码的发送，发送成功后自动计时
 */
public class CaptchaPresenter extends BaseCaptchaPresenter {
    private TextView mobileView;
    private String mobile;


    /**
     * CaptchaPresenter的构造函数
     *
     * @param context      上下文
     * @param mobileView   显示打码后手机号的控件
     * @param captchaEdit  验证码的编辑框
     * @param sendButton   发送验证码的按钮（会倒计时）
     * @param deleteButton captcha中输入的内容擦除按钮
     * @param submitButton 提交按钮
     * @param mobile       需要发送验证码的手机号
     */
    public CaptchaPresenter(Context context, TextView mobileView, EditText captchaEdit, Button sendButton, Button deleteButton, Button submitButton, String mobile) {
        super(context, sendButton, captchaEdit, deleteButton, submitButton);
        this.mobileView = mobileView;
        this.mobile = mobile;
        mobileView.setText(MaskUtils.maskMobile(mobile));
    }

    @Override
    protected Boolean doSendCode(String... params) {
        AccountProxy proxy = new AccountProxy();
        // The task's parameter is not used here; the number comes from the mobile field. Any
        // exception becomes the toast text and a false result.
        try {
            proxy.sendSmsCode(mobile, true);
        } catch (Exception e) {
            toastMessage = e.getMessage();
            return false;
        }
        toastMessage = getString(R.string.bind_captcha_mobile_send_already);
        return true;
    }

    @Override
    public void sendCaptcha() {
        new CaptchaSendTask(this).execute(mobile);
    }

    @Override
    protected void onSendResult(Boolean success) {
        super.onSendResult(success);
        if (success) {
            //验证码发送成功后进入输入验证码的模式
            UiUtils.showKeyboard(context, captchaEdit);
        }
    }
}
