/*
 * RefreshUserHandler calls onSuccess for what 0, onPending for what 2 and onError for any other
 * value.
 */
package com.qihoo360.accounts.api.task.callback;

import com.qihoo360.accounts.internal.model.TokenInfo;

/**
 * 刷新用户信息的回调
 */
public interface RefreshUserListener {

    void onSuccess(TokenInfo tokenInfo);

    void onError(int type, int code, String message);

    /**
     * Q、T已失效（1042），需要重新登录
     */
    void onPending(String message);
}
