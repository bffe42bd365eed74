/*
 * Wraps SMS sending for registration. isSimReady and checkSmsReady test the SIM state. sendSms
 * sends one text through a lazily created shared SmsManager, reports failures at send time to a
 * SmsSendCallback, and leaves later results to the sent intent.
 */
package com.qihoo360.accounts.common.util;

import android.app.PendingIntent;
import android.content.Context;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;

/**
 * 检查SIM卡并发送短信
 */
public class SmsHelper {

    public static final int ERROR_SIM_NOT_READY = 20004;

    public static final int ERROR_SEND_SMS = 20005;

    /**
     * Created on the first init and kept for the life of the process.
     */
    private static SmsManager smsManager;

    public static void init(Context context) {
        if (smsManager == null) {
            smsManager = SmsManager.getDefault();
        }
    }

    public static boolean isSimReady(Context context) {
        TelephonyManager telMgr = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        // No telephony service counts as not ready.
        return telMgr != null && telMgr.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    /**
     * SIM卡不可用时通知callback
     */
    public static boolean checkSmsReady(Context context, SmsSendCallback callback) {
        boolean ready = isSimReady(context);
        // The callback hears only about failure; on success nothing is called.
        if (!ready && callback != null) {
            callback.onSendFailed(ERROR_SIM_NOT_READY);
        }
        return ready;
    }

    /**
     * 发送短信，发送结果由sent广播通知；无法发送时通知callback
     */
    public static void sendSms(Context context, String to, String body, PendingIntent sent,
            SmsSendCallback callback) {
        init(context);
        try {
            smsManager.sendTextMessage(to, null, body, sent, null);
        } catch (Exception e) {
            if (callback != null) {
                callback.onSendFailed(ERROR_SEND_SMS);
            }
        }
    }
}
