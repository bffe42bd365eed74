/*
 * Parses the reply's user object on top of errno and errmsg. toTokenInfo then merges it with the
 * account and the reply's Q and T cookies.
 */
package com.qihoo360.accounts.api.task.request.response;

import android.text.TextUtils;

import com.qihoo360.accounts.internal.model.TokenInfo;
import com.qihoo360.accounts.json.ResponseBase;
import com.qihoo360.accounts.json.UserInfo;

import java.util.Map;

import org.json.JSONObject;

/**
 * 返回用户信息（user字段）的响应：登录、注册、获取用户信息
 */
public class UserInfoResponse extends ResponseBase {

    public UserInfo userInfo;

    @Override
    public void parseJson(JSONObject json) {
        super.parseJson(json);
        // Without a user object, userInfo is left as it was, which is null for a fresh response.
        if (null != json && null != json.optJSONObject("user")) {
            userInfo = new UserInfo();
            userInfo.parseJson(json.optJSONObject("user"));
        }
    }

    /**
     * 由帐号、用户信息与返回的Q、T cookie生成TokenInfo；cookie中没有Q、T时用user中的
     */
    public TokenInfo toTokenInfo(String account, Map cookies) {
        TokenInfo info = new TokenInfo();
        info.appId = account;
        info.q = cookies != null ? (String) cookies.get("Q") : null;
        info.t = cookies != null ? (String) cookies.get("T") : null;
        // With no user info, the result holds only appId and the cookies' Q and T.
        if (userInfo == null) {
            return info;
        }
        // If either cookie is missing, both values come from the user object, so Q and T always
        // come from one source. For example, cookies with only Q still yield the user's Q and T.
        if (TextUtils.isEmpty(info.q) || TextUtils.isEmpty(info.t)) {
            info.q = userInfo.qParam;
            info.t = userInfo.tParam;
        }
        info.qid = userInfo.qid;
        info.username = userInfo.username;
        info.nickname = userInfo.nickname;
        info.loginEmail = userInfo.loginEmail;
        info.avatorUrl = userInfo.headPic;
        info.avatorFlag = userInfo.headFlag != 0;
        info.secMobile = userInfo.secMobile.number;
        info.secPhoneZone = userInfo.secMobile.zone;
        info.secEmail = userInfo.secEmail;
        info.extraInfo = userInfo.json;
        return info;
    }
}
