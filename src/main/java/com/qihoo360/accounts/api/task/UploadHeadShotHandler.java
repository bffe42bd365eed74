/*
 * Delivers head-shot upload results on the looper thread through QucRpcHandler.deliver, so the
 * rules for what, args and obj are the same.
 */
package com.qihoo360.accounts.api.task;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 在调用者的线程上把上传头像的结果交给回调：0 成功，1 失败
 */
class UploadHeadShotHandler extends Handler {

    final UploadHeadShot owner;

    UploadHeadShotHandler(UploadHeadShot owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        QucRpcHandler.deliver(owner.listener, msg);
    }
}
