/*
 * Shared logic for a code-entry form: it attaches listeners to the given edit box and buttons,
 * checks the typed code and reports it, while subclasses decide where codes are sent. The
 * constructor wires the enter key and a text watcher on the edit box, plus click listeners for
 * submit, clear and send. Sending runs through CaptchaSendTask, which calls doSendCode in the
 * background, uses toastMessage and loadingDialog from here, and then calls onSendResult.
 * submitCode passes the trimmed code to the callback only when CaptchaUtils accepts it.
 */
package com.qihoo.quc.msec.ui.fragment.captcha;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.qihoo.quc.msec.R;
import com.qihoo.quc.msec.util.CaptchaUtils;
import com.qihoo.quc.msec.util.UiUtils;

public abstract class  BaseCaptchaPresenter {
    /**
     * A single key listener is held for the presenter's life; it calls submitCode when the enter
     * key is released.
     */
    private final View.OnKeyListener keyListener = new CaptchaKeyListener(this);
    protected Context context;
    protected EditText captchaEdit;
    protected Button sendButton, deleteButton, submitButton;
    private CaptchaCallback callback;
    protected Dialog loadingDialog;
    protected String toastMessage;
    public BaseCaptchaPresenter(Context context,Button sendButton, EditText captchaEdit,
                                Button deleteButton, Button submitButton) {
        this.context = context;
        this.sendButton = sendButton;
        this.captchaEdit = captchaEdit;
        this.deleteButton = deleteButton;
        this.submitButton = submitButton;
        bindCaptchaEdit();
        submitButton.setOnClickListener(new CaptchaSubmitListener(this));
        deleteButton.setOnClickListener(new CaptchaClearListener(this));
        bindSendButton();
    }

    private void bindSendButton() {
        sendButton.setOnClickListener(new CaptchaSendListener(this));
    }

    private void bindCaptchaEdit() {
        captchaEdit.setOnKeyListener(keyListener);
        captchaEdit.addTextChangedListener(new CaptchaTextWatcher(this));
    }

    /**
     * The code is trimmed before the check, so " 1234 " is checked and reported as "1234". Any
     * exception from the check or from the callback is shown as a toast with its message. If no
     * callback is set, a valid code goes nowhere.
     */
    final void submitCode() {
        UiUtils.hideKeyboard(context, captchaEdit);
        String smsCode = captchaEdit.getText().toString().trim();
        try {
            CaptchaUtils.checkCaptcha(smsCode, context.getResources().getString(R.string.bind_captcha));
            if (callback != null) {
                callback.onCodeSent(smsCode);
            }
        } catch (Exception e) {
            Toast.makeText(context.getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 验证码发送操作，具体是调用接口去发送，并通过toastMessage这个参数传递接口
     * 返回的信息即成功或失败的原因
     * @param params 发送目标
     * @return 是否发送成功
     */
    abstract protected Boolean doSendCode(String... params);

    /**
     * 发送验证码后的UI操作，默认为空,mobile相关类的presenter需要同时让键盘显示出来
     * @param success 是否发送成功
     */
    protected void onSendResult(Boolean success){}

    /**
     * 用户触发的验证码发送动作
     */
    public abstract void sendCaptcha();

    /**
     * 获取string资源
     */
    protected String getString(int id) {
        return context.getString(id);
    }

    /**
     * 设置用户提交验证码时的回调函数，主要用于校验用户输入的验证码
     */
    public void setCallback(CaptchaCallback callback) {
        this.callback = callback;
    }

    public void dismissDialog(){
        UiUtils.dismissDialog(loadingDialog);
    }



}
