/*
 * SendEmailTask reports type 10001 for transport failures and 10000 for server errors.
 */
package com.qihoo360.accounts.api.task.callback;

/**
 * 发送激活邮件的回调
 */
public interface EmailActiveCallback {

    void onSuccess();

    void onError(int type, int code, String message);
}
