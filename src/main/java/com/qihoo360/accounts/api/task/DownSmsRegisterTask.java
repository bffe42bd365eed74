/*
 * Last step of down-SMS registration. The inherited request flow runs, and this override turns the
 * server reply into a TokenInfo built from the owner's mobile number and the reply cookies.
 */
package com.qihoo360.accounts.api.task;

import android.content.Context;

import com.qihoo360.accounts.api.task.request.response.UserInfoResponse;
import com.qihoo360.accounts.http.ExtendedRequestUrlBuilder;

/**
 * 用短信验证码注册手机帐号，连接错误与下发验证码时一样报告
 */
class DownSmsRegisterTask extends DownSmsCodeTask {

    DownSmsRegisterTask(DownSmsRegister owner, Context context, ExtendedRequestUrlBuilder builder) {
        super(owner, context, builder);
    }

    @Override
    protected void onSuccess(String str) {
        UserInfoResponse ret = new UserInfoResponse();
        if (ret.parse(str) && ret.errorCode == 0) {
            if (owner.listener != null) {
                owner.listener.onSuccess(ret.toTokenInfo(owner.mobile, getCookies()));
            }
            return;
        }
        if (owner.listener != null) {
            // A reply that fails to parse or has a nonzero errno is reported as type 10000 with
            // the reply's errno and errmsg.
            owner.listener.onError(10000, ret.errorCode, ret.errorMessage);
        }
    }
}
