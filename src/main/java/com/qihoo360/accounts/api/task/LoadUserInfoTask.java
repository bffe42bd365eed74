/*
 * Runs a string request for LoadUserInfo and turns the outcome into handler messages. A parsed
 * response with error code 0 sends what 0 with the response cookies. Any other reply sends what 1
 * with 10000, the server error code and its message, and a transport error sends what 1 with 10001
 * and the error code.
 */
package com.qihoo360.accounts.api.task;

import android.content.Context;
import android.text.TextUtils;

import com.qihoo360.accounts.http.ExtendedRequestUrlBuilder;
import com.qihoo360.accounts.api.http.async.AsyncStringRequest;
import com.qihoo360.accounts.json.ResponseBase;

import java.util.Map;

/**
 * 服务器获取用户信息
 */
class LoadUserInfoTask extends AsyncStringRequest {

    final LoadUserInfo owner;

    /**
     * owner LoadUserInfo对象
     */
    LoadUserInfoTask(LoadUserInfo owner, Context context,
                     ExtendedRequestUrlBuilder builder) {
        super(context, builder);
        this.owner = owner;
    }

    /**
     * 失败,这里只有当http错误的时候被回调;其他问题在{@link #onSuccess(String)}
     * 中处理
     *
     * @param error error
     */
    @Override
    public void onError(int error) {
        owner.handler.obtainMessage(
                1,
                10001,
                error, null).sendToTarget();
    }

    /**
     * 成功
     *
     * @param str 正常返回串
     */
    @Override
    protected void onSuccess(String str) {

        int errCode = 0;
        String errMsg = null;
        ResponseBase ret = new ResponseBase();
        if (ret.parse(str)
                && ret.errorCode == 0) {
            // The success payload is the cookie map of the response, not the parsed body.
            Map<String, String> map = getCookies();

            owner.handler.obtainMessage(0, map).sendToTarget();
            return;
        }

        if (ret != null) {
            errCode = ret.errorCode;
        }
        // An empty server message is turned into null, so the message object is either null or
        // non-empty text.
        errMsg = ret != null && !TextUtils.isEmpty(ret.errorMessage) ? ret.errorMessage : null;

        owner.handler.obtainMessage(1,
                10000, errCode, errMsg)
                .sendToTarget();
    }
}
