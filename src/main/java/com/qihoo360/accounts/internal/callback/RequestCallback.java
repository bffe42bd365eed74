package com.qihoo360.accounts.internal.callback;

import com.qihoo360.accounts.json.ApiResponse;

/**
 * 接口请求的回调
 */
public interface RequestCallback {

    /**
     * 失败；response只在服务器返回错误时有值
     */
    void onError(int type, int code, String message, ApiResponse response);

    /**
     * 成功
     */
    void onSuccess(ApiResponse response);
}
