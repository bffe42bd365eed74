/*
 * Result of up-SMS registration: a TokenInfo on success, or type, code, message and the mobile
 * number on error.
 */
package com.qihoo360.accounts.api.task.callback;

import com.qihoo360.accounts.internal.model.TokenInfo;

/**
 * 短信上行注册的回调
 */
public interface UpSmsRegisterListener {

    void onSuccess(TokenInfo tokenInfo);

    void onError(int type, int code, String message, String mobile);
}
