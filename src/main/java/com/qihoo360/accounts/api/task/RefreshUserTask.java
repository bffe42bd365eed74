/*
 * Turns a user-info reply into a TokenInfo for RefreshUser. On a parsed reply with error code 0 it
 * takes Q and T from the response cookies, then from the user-info body, then from the values the
 * request was sent with. It requires a qid and posts the token as what 0. Error code 1042 is
 * posted as what 2 with only the message. Other replies are posted as what 1 with 10000, the code
 * and the message, and transport errors as what 1 with 10001.
 */
package com.qihoo360.accounts.api.task;

import android.content.Context;
import android.text.TextUtils;

import com.qihoo360.accounts.http.ExtendedRequestUrlBuilder;
import com.qihoo360.accounts.api.http.async.AsyncStringRequest;
import com.qihoo360.accounts.internal.model.TokenInfo;
import com.qihoo360.accounts.api.task.request.response.UserInfoResponse;

import java.util.Map;

/**
 * 刷新用户信息请求
 */
class RefreshUserTask extends AsyncStringRequest {

    /**
     * The Q and T the request was sent with. They are used last, when neither the cookies nor the
     * body supply both values.
     */
    final String q;
    final String t;
    final String account;
    final RefreshUser owner;

    RefreshUserTask(RefreshUser owner, Context context,
                    ExtendedRequestUrlBuilder builder, String q, String t, String account) {
        super(context, builder);
        this.owner = owner;
        this.q = q;
        this.t = t;
        this.account = account;
    }

    /**
     * 失败
     *
     * @param error error
     */
    @Override
    public void onError(int error) {
        owner.handler.obtainMessage(1,
                10001, error, null).sendToTarget();
    }

    /**
     * 成功
     *
     * @param str 正常返回串
     */
    @Override
    protected void onSuccess(String str) {

        String errMsg = null;
        int errorCode = 0;
        UserInfoResponse ret = new UserInfoResponse();
        if (ret.parse(str)
                && ret.errorCode == 0) {
            Map<String, String> map = getCookies();
            String q = null;
            String t = null;
            // A missing cookie becomes an empty string, so the check below treats absent and empty
            // the same way.
            if (map != null && map.containsKey("Q")) {
                q = map.get("Q");
            } else {
                q = "";
            }

            if (map != null && map.containsKey("T")) {
                t = map.get("T");
            } else {
                t = "";
            }

            // The fallback replaces the pair as a whole. For example, if cookie Q is present but T
            // is absent, the body's qParam and tParam are used, and if either of those is empty
            // the original q and t are used together.
            if ((TextUtils.isEmpty(q) || TextUtils.isEmpty(t)) && ret.userInfo != null) {
                q = ret.userInfo.qParam;
                t = ret.userInfo.tParam;
                if (TextUtils.isEmpty(q) || TextUtils.isEmpty(t)) {
                    q = this.q;
                    t = this.t;
                }
            }
            // With no user-info body or no qid, no token is built. The task posts what 1 with
            // 10002/20002 even though the server reported error code 0.
            if (ret.userInfo == null || TextUtils.isEmpty(ret.userInfo.qid)) {
                owner.handler.obtainMessage(1,
                        10002,
                        20002, null).sendToTarget();
                return;
            }

            TokenInfo tokenInfo = new TokenInfo();
            tokenInfo.username = ret.userInfo.username;
            tokenInfo.nickname = ret.userInfo.nickname;
            // appId holds the account string the caller passed to refresh, not a value from the
            // server.
            tokenInfo.appId = account;
            tokenInfo.qid = ret.userInfo.qid;
            tokenInfo.q = q;
            tokenInfo.t = t;
            tokenInfo.avatorUrl = ret.userInfo.headPic;
            tokenInfo.nickname = ret.userInfo.nickname;
            // headFlag is an int in the reply, and any non-zero value sets avatorFlag.
            tokenInfo.avatorFlag = (ret.userInfo.headFlag != 0);
            tokenInfo.secEmail = ret.userInfo.secEmail;
            tokenInfo.secPhoneZone = ret.userInfo.secMobile.zone;
            tokenInfo.secMobile = ret.userInfo.secMobile.number;
            tokenInfo.loginEmail = ret.userInfo.loginEmail;
            tokenInfo.extraInfo = ret.userInfo.json;
            owner.handler.obtainMessage(
                    0, tokenInfo).sendToTarget();
            return;

        }

        // Error code 1042 goes to what 2 (MSG_PENDING in RefreshUser) instead of what 1. Only the
        // message is sent, with no codes.
        if (ret != null && ret.errorCode == 1042) {
            errMsg = ret != null && !TextUtils.isEmpty(ret.errorMessage) ? ret.errorMessage : null;
            owner.handler.obtainMessage(2, errMsg).sendToTarget();
            return;
        }
        if (ret != null) {
            errorCode = ret.errorCode;
        }
        errMsg = ret != null && !TextUtils.isEmpty(ret.errorMessage) ? ret.errorMessage : null;

        owner.handler.obtainMessage(1,
                10000, errorCode, errMsg)
                .sendToTarget();
    }
}
