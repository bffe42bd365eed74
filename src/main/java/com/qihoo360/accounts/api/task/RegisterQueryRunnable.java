/*
 * Queries the up-SMS registration result once per run. Each run builds a fresh
 * CheckMobileSmsRegTask from the owner's context, info and nonce, stores it in
 * owner.registerRequest in place of the previous one, and executes it through
 * UpSmsRegisterResultTask.
 */
package com.qihoo360.accounts.api.task;

import com.qihoo360.accounts.internal.task.CheckMobileSmsRegTask;

/**
 * 查询短信上行注册的结果
 */
class RegisterQueryRunnable implements Runnable {

    final UpSmsRegister owner;

    RegisterQueryRunnable(UpSmsRegister owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.registerRequest = new CheckMobileSmsRegTask(owner.context, owner.info, owner.nonce);
        new UpSmsRegisterResultTask(owner, owner.context, owner.registerRequest).execute();
    }
}
