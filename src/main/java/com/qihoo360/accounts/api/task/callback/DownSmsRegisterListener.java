/*
 * onError receives pairs such as type 10002 with code 20006, which DownSmsTimeoutRunnable sends
 * when the SMS wait times out.
 */
package com.qihoo360.accounts.api.task.callback;

import com.qihoo360.accounts.internal.model.TokenInfo;

/**
 * 短信下行注册的回调
 */
public interface DownSmsRegisterListener {

    void onError(int type, int code, String message);

    /**
     * 验证码短信已下发
     */
    void onSmsCodeSent();

    /**
     * 注册成功
     */
    void onSuccess(TokenInfo tokenInfo);
}
