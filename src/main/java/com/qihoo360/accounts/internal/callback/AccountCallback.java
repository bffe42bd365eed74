/*
 * Callbacks for the outcome of an account request: a TokenInfo on success, a captcha that is
 * needed or wrong, an inactive email, or an error code with a message and extra JSON.
 */
package com.qihoo360.accounts.internal.callback;

import com.qihoo360.accounts.internal.model.TokenInfo;

import org.json.JSONObject;

public interface AccountCallback {

    void onCaptchaNeeded();

    void onEmailInactive(String message, String url);

    void onSuccess(TokenInfo tokenInfo);

    void onCaptchaWrong();

    void onError(int errorCode, String errorMsg, JSONObject exData);

    void onResult(int type, int errorCode, String errorMsg, JSONObject exData);
}
