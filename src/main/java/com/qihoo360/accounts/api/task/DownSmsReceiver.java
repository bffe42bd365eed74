/*
 * Receives SMS-received broadcasts for a DownSmsRegister, searches each message part for a
 * six-digit run and passes the first run found to the owner's finishWith. getIntentFilter supplies
 * the matching filter.
 */
package com.qihoo360.accounts.api.task;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.telephony.SmsMessage;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 监听收到的短信，取出其中的验证码交给DownSmsRegister
 */
class DownSmsReceiver extends BroadcastReceiver {

    private static final String SMS_RECEIVED = "android.provider.Telephony.SMS_RECEIVED";

    /**
     * There are no digit boundaries, so find takes the first six digits of a longer run: "code
     * 1234567" yields "123456".
     */
    private static final Pattern CODE = Pattern.compile("\\d{6}");

    final DownSmsRegister owner;

    DownSmsReceiver(DownSmsRegister owner) {
        this.owner = owner;
    }

    IntentFilter getIntentFilter() {
        return new IntentFilter(SMS_RECEIVED);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        // A broadcast with no extras or no pdus array is ignored.
        Object[] pdus = extras != null ? (Object[]) extras.get("pdus") : null;
        if (pdus == null) {
            return;
        }
        for (Object pdu : pdus) {
            SmsMessage sms = SmsMessage.createFromPdu((byte[]) pdu);
            Matcher matcher = CODE.matcher(sms.getMessageBody());
            // Each part's body is matched on its own, and the first match ends the loop, so
            // finishWith runs at most once per broadcast.
            if (matcher.find()) {
                owner.finishWith(matcher.group());
                return;
            }
        }
    }
}
