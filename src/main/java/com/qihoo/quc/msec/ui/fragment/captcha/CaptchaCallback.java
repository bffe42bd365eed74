package com.qihoo.quc.msec.ui.fragment.captcha;

/**
 * Called with the trimmed code once it passes the input check.
 */
public interface CaptchaCallback {
    /**
     * 完成有输入结束后校验验证码的逻辑
     * @param code 输入的验证码
     */
    void onCodeSent(String code);
}
