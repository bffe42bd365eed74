/*
 * Receives the outcome of a registration, one method for each case that RegisterTask tells apart.
 */
package com.qihoo360.accounts.api.auth.callback;

import com.qihoo360.accounts.internal.model.CaptchaInfo;
import com.qihoo360.accounts.internal.model.TokenInfo;

/**
 * 注册的回调
 */
public interface RegisterCallback {

    /**
     * 帐号已存在
     */
    void onRegExist(String account);

    /**
     * 需要输入图片验证码
     */
    void onVcodeInput(CaptchaInfo captchaInfo);

    /**
     * Any other failure; the message is null when the code comes from a failed captcha load.
     */
    void onOtherError(int errorCode, String errorMessage);

    /**
     * The token info is built from the parsed response, the account name and the request's
     * cookies.
     */
    void onSuccess(TokenInfo tokenInfo);

    /**
     * 没有可用网络
     */
    void onWifiDisable();

    /**
     * 连接服务器出错
     */
    void onWifiExtNetError();
}
