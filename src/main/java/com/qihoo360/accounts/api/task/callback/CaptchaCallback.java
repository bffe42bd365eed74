/*
 * Receives a captcha fetch result: an error code on failure, or the image bytes and sc on success.
 */
package com.qihoo360.accounts.api.task.callback;

import com.qihoo360.accounts.internal.model.CaptchaInfo;

/**
 * 获取图片验证码的回调
 */
public interface CaptchaCallback {

    void onErrorCode(int code);

    /**
     * 成功取得验证码
     */
    void onSuccess(CaptchaInfo captchaInfo);
}
