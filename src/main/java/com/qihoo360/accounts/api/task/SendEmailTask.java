/*
 * Sends an activation email. Each execute builds a new SendActiveEmailTask wrapped in an anonymous
 * AsyncStringRequest and maps its outcome to the EmailActiveCallback.
 */
package com.qihoo360.accounts.api.task;

import android.content.Context;

import com.qihoo360.accounts.api.auth.client.ClientAuth;
import com.qihoo360.accounts.api.http.async.AsyncStringRequest;
import com.qihoo360.accounts.api.task.callback.EmailActiveCallback;
import com.qihoo360.accounts.internal.task.SendActiveEmailTask;
import com.qihoo360.accounts.json.ResponseBase;

/**
 * 发送邮箱帐号的激活邮件
 */
public class SendEmailTask {

    private final Context context;

    private final ClientAuth auth;

    private final EmailActiveCallback callback;

    public SendEmailTask(Context context, ClientAuth auth, EmailActiveCallback callback) {
        this.context = context;
        this.auth = auth;
        this.callback = callback;
    }

    /**
     * destUrl为激活后跳转的地址，可为空
     */
    public final void execute(String account, String destUrl) {
        new AsyncStringRequest(context, new SendActiveEmailTask(context, auth, account, "1", destUrl)) {

            @Override
            public void onError(int error) {
                // A transport failure reports type 10001, with the request's own error number as
                // the code.
                callback.onError(10001, error, null);
            }

            @Override
            protected void onSuccess(String str) {
                ResponseBase ret = new ResponseBase();
                // Success needs a parsed reply with errno 0. Anything else reports type 10000 with
                // the server's errno and errmsg. The callback is called without a null check, so
                // it must be set.
                if (ret.parse(str) && ret.errorCode == 0) {
                    callback.onSuccess();
                } else {
                    callback.onError(10000, ret.errorCode, ret.errorMessage);
                }
            }
        }.execute();
    }
}
