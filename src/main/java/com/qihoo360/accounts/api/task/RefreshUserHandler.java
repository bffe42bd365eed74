/*
 * Forwards RefreshUser results to the owner's current listener on the looper thread and drops them
 * when no listener is set.
 */
package com.qihoo360.accounts.api.task;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.qihoo360.accounts.internal.model.TokenInfo;

/**
 * 在调用者的线程上把刷新结果交给回调：0 成功，1 失败，2 Q、T失效
 */
class RefreshUserHandler extends Handler {

    final RefreshUser owner;

    RefreshUserHandler(RefreshUser owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        if (owner.listener == null) {
            return;
        }
        switch (msg.what) {
            case 0:
                owner.listener.onSuccess((TokenInfo) msg.obj);
                break;
            case 2:
                owner.listener.onPending((String) msg.obj);
                break;
            // Covers what 1 and any other unlisted value, with type and code taken from arg1 and
            // arg2.
            default:
                owner.listener.onError(msg.arg1, msg.arg2, (String) msg.obj);
                break;
        }
    }
}
