/*
 * Delivers RPC results on the looper's thread. deliver is static, and UploadHeadShotHandler calls
 * it as well.
 */
package com.qihoo360.accounts.api.task;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.qihoo360.accounts.internal.callback.RequestCallback;
import com.qihoo360.accounts.json.ApiResponse;

/**
 * 在调用者的线程上把QucRpc的结果交给回调：0 成功，1 失败
 */
class QucRpcHandler extends Handler {

    final QucRpc owner;

    QucRpcHandler(QucRpc owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        // owner.listener is read on each message, so a listener cleared before delivery drops the
        // result.
        deliver(owner.listener, msg);
    }

    /**
     * 失败时obj为服务器的ApiResponse或错误信息
     */
    static void deliver(RequestCallback listener, Message msg) {
        if (listener == null) {
            return;
        }
        if (msg.what == 0) {
            listener.onSuccess((ApiResponse) msg.obj);
        } else if (msg.obj instanceof ApiResponse) {
            ApiResponse response = (ApiResponse) msg.obj;
            // A server error passes the response along and takes the message from its
            // errorMessage.
            listener.onError(msg.arg1, msg.arg2, response.errorMessage, response);
        } else {
            listener.onError(msg.arg1, msg.arg2, (String) msg.obj, null);
        }
    }
}
