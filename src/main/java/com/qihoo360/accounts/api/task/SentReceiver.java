/*
 * One-shot receiver for the sent result of the registration SMS. It unregisters itself from the
 * owner, then either schedules the first result query or reports a send failure.
 */
package com.qihoo360.accounts.api.task;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.qihoo360.accounts.common.util.SmsHelper;

/**
 * 注册短信的发送结果：发出后开始查询注册结果，失败时通知回调
 */
class SentReceiver extends BroadcastReceiver {

    final UpSmsRegister owner;

    SentReceiver(UpSmsRegister owner) {
        this.owner = owner;
    }

    IntentFilter getIntentFilter() {
        return new IntentFilter("SENT_SMS_ACTION");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Clearing owner.sentReceiver keeps a second delivery from unregistering twice.
        if (owner.sentReceiver != null) {
            owner.context.unregisterReceiver(owner.sentReceiver);
            owner.sentReceiver = null;
        }
        if (getResultCode() == Activity.RESULT_OK) {
            // The send time is recorded on success. The first result query then runs RETRY_DELAY
            // milliseconds later on the owner's handler.
            owner.sendTime = System.currentTimeMillis();
            owner.handler.postDelayed(owner.queryTask, UpSmsRegister.RETRY_DELAY);
        } else if (owner.callback != null) {
            owner.callback.onError(10002, SmsHelper.ERROR_SEND_SMS, null, null);
        }
    }
}
