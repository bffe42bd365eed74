/*
 * Asks the server to send a registration SMS code and reports the result to the owner's listener.
 * If the server accepts, the owner starts listening for the SMS before the listener is told that
 * the code was sent. Errors are split by their first argument: 10001 for a connection error and
 * 10000 for an error code returned by the server. Every listener call is skipped when the owner
 * has no listener.
 */
package com.qihoo360.accounts.api.task;

import android.content.Context;

import com.qihoo360.accounts.api.http.async.AsyncStringRequest;
import com.qihoo360.accounts.http.ExtendedRequestUrlBuilder;
import com.qihoo360.accounts.json.ResponseBase;

/**
 * 请求下发注册验证码短信
 */
class DownSmsCodeTask extends AsyncStringRequest {

    final DownSmsRegister owner;

    DownSmsCodeTask(DownSmsRegister owner, Context context, ExtendedRequestUrlBuilder builder) {
        super(context, builder);
        this.owner = owner;
    }

    @Override
    public void onError(int error) {
        if (owner.listener != null) {
            // 10001 marks a connection failure, and the second argument is the request's own error
            // code.
            owner.listener.onError(10001, error, null);
        }
    }

    @Override
    protected void onSuccess(String str) {
        ResponseBase ret = new ResponseBase();
        // Success needs both a response that parses and an error code of 0.
        if (ret.parse(str) && ret.errorCode == 0) {
            // 短信已下发，开始监听
            owner.listenForSms();
            if (owner.listener != null) {
                owner.listener.onSmsCodeSent();
            }
            return;
        }
        if (owner.listener != null) {
            // 10000 marks an error reported by the server, and its code and message are passed on.
            owner.listener.onError(10000, ret.errorCode, ret.errorMessage);
        }
    }
}
