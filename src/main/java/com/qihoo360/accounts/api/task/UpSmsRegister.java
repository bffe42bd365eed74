/*
 * Registers an account by sending an SMS from the phone to a fixed service number and then asking
 * the server for the result. register checks the password, network and clock, and builds a nonce
 * from the MD5 of the current time in ms plus the device ID. The message is the password digest,
 * the nonce, the client source and a fixed tail, joined by ##. Send status goes to a SentReceiver
 * that is registered once and reused. UpSmsRegisterResultTask reads the outcome, re-posts
 * queryTask while time remains, and stores the TokenInfo in result. reset unregisters the
 * receiver, cancels pending queries and clears result.
 */
package com.qihoo360.accounts.api.task;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.qihoo360.accounts.api.task.callback.UpSmsRegisterListener;
import com.qihoo360.accounts.internal.model.TokenInfo;
import com.qihoo360.accounts.internal.task.CheckMobileSmsRegTask;
import com.qihoo360.accounts.api.task.request.ClientInfo;
import com.qihoo360.accounts.api.util.CertTimeChecker;
import com.qihoo360.accounts.api.util.NetworkUtil;
import com.qihoo360.accounts.common.util.Md5Util;
import com.qihoo360.accounts.common.util.SmsHelper;
import com.qihoo360.accounts.common.util.SmsSendCallback;

/**
 * 短信全自动注册 (发送包含密码摘要、随机串的短信到服务号码，
 * 然后查询注册结果)
 */
public class UpSmsRegister extends SmsRegisterBase {

    private static final String TAG = "ACCOUNT.UpSmsRegister";

    private static final String SMS_NUMBER = "10690133603";
    /**
     * Milliseconds after sendTime during which UpSmsRegisterResultTask keeps retrying. After that
     * it reports failure.
     */
    static final int REGISTER_TIMEOUT = 35000;
    /**
     * Delay in ms before each repeated result query.
     */
    static final int RETRY_DELAY = 5000;

    SentReceiver sentReceiver = null;
    CheckMobileSmsRegTask registerRequest = null;
    String nonce = null;
    /**
     * Send timestamp in ms that UpSmsRegisterResultTask compares against REGISTER_TIMEOUT.
     */
    long sendTime = 0;
    /**
     * Read once in the constructor. getSimReady returns this cached value and never checks again.
     */
    private boolean simReady = false; // 是否有可用SIM卡
    // 注册成功后的结果
    TokenInfo result = null;
    // 查询注册结果的任务
    final Runnable queryTask = new RegisterQueryRunnable(this);

    final UpSmsRegisterListener callback;

    /**
     * 
     * @param context Context
     * @param info ClientInfo
     * @param listener UpSmsRegisterListener
     */
    public UpSmsRegister(Context context, ClientInfo info,
            UpSmsRegisterListener listener) {
        super(context, info);
        this.callback = listener;

        SmsHelper.init(context);
        this.simReady = SmsHelper.isSimReady(context);
    }

    /**
     * 发送短信
     *
     * @param number 目标手机号码
     * @param content 短信内容
     * @param receiver SMS sending result callback
     */
    private void sendSms(String number, String content, SmsSendCallback receiver) {
        // The receiver is registered once and kept across sends until reset or a send exception
        // unregisters it.
        if (sentReceiver == null) {
            sentReceiver = new SentReceiver(this);
            context.registerReceiver(sentReceiver,
            		sentReceiver.getIntentFilter());
        }

        Intent sentIntent = new Intent("SENT_SMS_ACTION");
        PendingIntent sentPI = PendingIntent.getBroadcast(context, 0,
                sentIntent, 0);

        // Without a callback the message goes straight through the system SmsManager. With a
        // callback, sending is delegated to SmsHelper along with that callback.
        if (receiver == null) {
            try {
                SmsManager smsManager = SmsManager.getDefault();
                smsManager.sendTextMessage(number, null, content, sentPI,
                        null);
            } catch (Exception e) {
                // A send exception undoes the receiver registration, so a later send registers it
                // again. It then reports 10002 with SmsHelper.ERROR_SEND_SMS.
                if (sentReceiver != null) {
                    context.unregisterReceiver(sentReceiver);
                    sentReceiver = null;
                }
                if (callback != null) {
                    callback.onError(10002,
                            SmsHelper.ERROR_SEND_SMS, null, null);
                }
            }
        } else {
            SmsHelper.sendSms(context, number, content, sentPI, receiver);
        }
    }

    /**
     * 获取发送短信的内容
     *
     * @param password password
     * @param nonce nonce
     * @return string
     */
    private String buildContent(String password, String nonce) {
        StringBuffer sb = new StringBuffer();
        // A null or empty password is sent as the literal auto instead of a digest. For example,
        // password abc gives md5(abc)##nonce##source##no.
        if (password != null && !"".equals(password)) {
            sb.append(Md5Util.md5(password));
        } else {
            sb.append("auto");
        }

        sb.append("##").append(nonce)
                .append("##")
                .append(this.info.source)
                .append("##").append("no");

        return sb.toString();
    }

    /**
     * 清除广播接收与短信 
     */
    public void reset() {
        // 释放 短信监听相关 内存
    	if (sentReceiver != null) {
            context.unregisterReceiver(sentReceiver);
            sentReceiver = null;
        }

        handler.removeCallbacks(queryTask);

        result = null;
    }

    /**
     * 全自动注册入口
     * 调用接口之前先检查是否插入有效sim卡(可以使用{@link #canRegister(SmsSendCallback)}方法检测)
     * 发送短信
     * 
     * @param password 密码
     * @param receiver 回调接口 {@link com.qihoo360.accounts.common.util.SmsSendCallback}
     */
    public void register(String password, SmsSendCallback receiver) {
        if (TextUtils.isEmpty(password)) {
            throw new InvalidParamException(
                    "password is empty");
        }

        // 判断网络状态
        if (!NetworkUtil.isNetworkAvailable(this.context)) {
            if (callback != null) {
                callback.onError(10002,
                        20100, null, null);
            }
            return;
        }

        if (!CertTimeChecker.isTimeValid()) {
            if (callback != null) {
                callback.onError(10002,
                        20012, null, null);
            }
            return;
        }

        this.password = password;

        String imei = "";
        TelephonyManager telMgr = null;

        try {
            telMgr = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // getDeviceId may throw, for example a SecurityException without the phone permission.
            // Any Throwable leaves imei as the empty string.
            imei = telMgr.getDeviceId();
        } catch (Throwable e) { // NOSONAR
            // 无法获取设备号时使用空串
        }

        // Stored in the nonce field so it stays available after sending. With no device ID it is
        // the MD5 of the time in ms alone.
        nonce = Md5Util.md5(Long.toString(System
                .currentTimeMillis())
                + imei);

        String content = buildContent(this.password, nonce);

        sendSms(SMS_NUMBER, content, receiver);
    }

    /**
     * 全自动注册前,先检查是否可以注册
     * 
     * @param callback 回调接口 {@link com.qihoo360.accounts.common.util.SmsSendCallback}
     * @return boolean
     */
    public boolean canRegister(SmsSendCallback callback) {
        // Delegates to SmsHelper.checkSmsReady with the given callback. It does not use the cached
        // simReady.
        return SmsHelper.checkSmsReady(context, callback);
    }

    /**
     * getSimReady
     * @return simReady
     */
    public boolean getSimReady() {
        return simReady;
    }

    /**
     * 获取注册成功后的结果
     * 
     * @return TokenInfo 函数一般在onSuccess中的回调中调用
     */
    public TokenInfo getResult() {
        // Null until the result task fills it, and set back to null by reset.
        return result;
    }

    /**
     * 与{@link #register(String, SmsSendCallback)}相同，但直接通过系统SmsManager发送短信
     * 
     * @param password 密码
     */
    public void registerPassword(String password) {
        // Only null is rejected here. An empty password passes on to register, which throws for
        // it.
        if (password == null) {
            throw new InvalidParamException(
                    "Parameter 'Password' not set before call register");   
        }

        register(password, null);
    }

}
