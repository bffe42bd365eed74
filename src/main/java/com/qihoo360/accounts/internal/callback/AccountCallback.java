package com.qihoo360.accounts.internal.callback;

import com.qihoo360.accounts.internal.model.TokenInfo;

import org.json.JSONObject;

public interface AccountCallback {

    void onStart();

    void onProgress(String phase, String message);

    void onSuccess(TokenInfo tokenInfo);

    void onFinish();

    void onError(int errorCode, String errorMsg, JSONObject exData);

    void onResult(int defaultHandlerFlag, int errorCode, String errorMsg, JSONObject exData);
}
