package com.qihoo360.accounts.api.task;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.qihoo360.accounts.json.ApiResponse;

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
        if (owner.listener == null) {
            return;
        }
        if (msg.what == 0) {
            owner.listener.onSuccess((ApiResponse) msg.obj);
        } else if (msg.obj instanceof ApiResponse) {
            owner.listener.onError(msg.arg1, msg.arg2, ((ApiResponse) msg.obj).errorMessage);
        } else {
            owner.listener.onError(msg.arg1, msg.arg2, (String) msg.obj);
        }
    }
}
