package com.qihoo360.accounts.api.task;

import android.content.Context;

import com.qihoo360.accounts.api.http.async.AsyncStringRequest;
import com.qihoo360.accounts.api.task.request.response.UserInfoResponse;
import com.qihoo360.accounts.http.ExtendedRequestUrlBuilder;

/**
 * 用短信验证码注册手机帐号
 */
class DownSmsRegisterTask extends AsyncStringRequest {

    final DownSmsRegister owner;

    DownSmsRegisterTask(DownSmsRegister owner, Context context, ExtendedRequestUrlBuilder builder) {
        super(context, builder);
        this.owner = owner;
    }

    @Override
    public void onError(int error) {
        if (owner.listener != null) {
            owner.listener.onError(10001, error, null);
        }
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
            owner.listener.onError(10000, ret.errorCode, ret.errorMessage);
        }
    }
}
