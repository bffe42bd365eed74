package com.qihoo360.accounts.api.task;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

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
        if (owner.listener == null) {
            return;
        }
        if (msg.what == 0) {
            owner.listener.onException((ApiResponse) msg.obj);
        } else if (msg.obj instanceof ApiResponse) {
            ApiResponse response = (ApiResponse) msg.obj;
            owner.listener.onError(msg.arg1, msg.arg2, response.errorMessage, response);
        } else {
            owner.listener.onError(msg.arg1, msg.arg2, (String) msg.obj, null);
        }
    }
}
