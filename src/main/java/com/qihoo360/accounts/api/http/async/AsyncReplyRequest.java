/*
 * Turns the outcome of a string request into messages on one handler, so the caller reads the
 * result on that handler's thread.
 */
package com.qihoo360.accounts.api.http.async;

import android.content.Context;
import android.os.Handler;

import com.qihoo360.accounts.http.ExtendedRequestUrlBuilder;

/**
 * 把结果发给handler的请求：what 0 为返回串，what 1 为连接错误（arg1 10001，arg2 错误码）
 */
public class AsyncReplyRequest extends AsyncStringRequest {

    private final Handler handler;

    public AsyncReplyRequest(Context context, ExtendedRequestUrlBuilder builder, Handler handler) {
        super(context, builder);
        this.handler = handler;
    }

    @Override
    public void onError(int error) {
        // arg1 10001 tags a connection error, and arg2 holds the code that onError received.
        handler.obtainMessage(1, 10001, error).sendToTarget();
    }

    @Override
    protected void onSuccess(String str) {
        // what 0 carries the response text in obj for the receiver to parse.
        handler.obtainMessage(0, str).sendToTarget();
    }
}
