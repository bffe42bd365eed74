/*
 * Runs when the wait for the code SMS times out. The owner is reset before onError(10002, 20006),
 * so a listener that starts over from onError is not undone.
 */
package com.qihoo360.accounts.api.task;

/**
 * 等待验证码短信超时：停止监听并通知回调
 */
class DownSmsTimeoutRunnable implements Runnable {

    final DownSmsRegister owner;

    DownSmsTimeoutRunnable(DownSmsRegister owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.reset();
        if (owner.listener != null) {
            owner.listener.onError(10002, 20006, null);
        }
    }
}
