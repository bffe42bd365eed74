/*
 * Registers a phone account by having the server send an SMS code to the phone. startListen checks
 * the network, the input and the clock, stores the mobile number and password, and then runs
 * DownSmsCodeTask over a SendSmsCodeTask of send type 2. listenForSms registers a DownSmsReceiver
 * and a 30000 ms timeout on the inherited handler. finishWith tears both of these down and hands
 * the code to registerWithCode, which runs DownSmsRegisterTask over a RegisterTask. Validation
 * failures go to listener.onError with outer code 10002 and stop the call, and reset releases the
 * receiver and the timeout.
 */
package com.qihoo360.accounts.api.task;

import android.content.Context;
import android.text.TextUtils;

import com.qihoo360.accounts.api.task.callback.DownSmsRegisterListener;
import com.qihoo360.accounts.api.task.request.ClientInfo;
import com.qihoo360.accounts.internal.task.RegisterTask;
import com.qihoo360.accounts.internal.task.SendSmsCodeTask;
import com.qihoo360.accounts.api.util.CertTimeChecker;
import com.qihoo360.accounts.api.util.NetworkUtil;
import com.qihoo360.accounts.common.util.InputChecker;

/**
 * 短信下行注册：请求服务器下发短信验证码，监听短信取得验证码后完成注册
 */
public class DownSmsRegister extends SmsRegisterBase {
    private static final String TAG = "ACCOUNT.DownSmsRegister";
    private static final int SEND_TYPE = 2;
    private static final int TIMEOUT_MS = 30000; // for timeout
    private static final String SMS_NUMBER = "1069013360";
    private final static boolean DEBUG = false; // for debug
    DownSmsRegisterListener listener;
    DownSmsReceiver receiver = null;
    boolean resend = false;

    /**
     * 
     * @param context Context
     * @param info ClientInfo
     * @param listener DownSmsRegisterListener
     */
    public DownSmsRegister(Context context, ClientInfo info,
            DownSmsRegisterListener listener) {
        super(context, info);
        this.listener = listener;
    }
    
    /**
     *  监听广播事件
     */
    final void listenForSms() {
        // Skipped on a resend, so a resend never adds a second receiver or a second timeout
        // callback. The receiver and timeout from the first round, if still registered, keep
        // running.
        if (!resend) { 
            receiver = new DownSmsReceiver(this);
            context.registerReceiver(receiver, receiver.getIntentFilter());
            // Runs timeoutTask 30000 ms later on the handler unless finishWith or reset removes it
            // first.
            handler.postDelayed(timeoutTask, TIMEOUT_MS);
        }
    }

    /**
     * 收到验证码后停止监听并注册
     * @param code 返回验证码
     */
    final void finishWith(String code) {
        // The null check lets finishWith run after reset has already unregistered the receiver.
        // This avoids a second unregisterReceiver call, which Android rejects with
        // IllegalArgumentException.
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }

        // The timeout is removed before registering so it cannot fire after the code has already
        // arrived.
        handler.removeCallbacks(timeoutTask);

        registerWithCode(code);
    }

    /**
     * 超时处理任务
     */
    private final Runnable timeoutTask = new DownSmsTimeoutRunnable(this);

    /**
     * 清除广播事件
     */
    public void reset() {
        // Same teardown as finishWith but without registering. It can be called repeatedly because
        // receiver is set to null.
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
        handler.removeCallbacks(timeoutTask);
    }


    /**
     * 设置回调
     */
    public void setListener(DownSmsRegisterListener listener) {
        this.listener = listener;
    }

    /**
     * 验证网络检测
     * 请求下发短信验证码
     */
    public void startListen(String username, String password, boolean resend) {
        // 判断网络状态
        if (!NetworkUtil.isNetworkAvailable(this.context)) {
            // Each check reports through the listener and returns before anything is stored, so
            // mobile, password and resend keep their earlier values on failure.
            if (listener != null) {
                listener.onError(10002,
                        20100, null);
            }
            return;
        }

        // The username must pass InputChecker and the password must be non-empty. Either failure
        // gives detail code 20015.
        if (InputChecker.isInvalid(username)
                || TextUtils.isEmpty(password)) {
            if (listener != null) {
                listener.onError(10002,
                        20015, null);
            }

            return;
        }

        if (!CertTimeChecker.isTimeValid()) {
            if (listener != null) {
                listener.onError(10002,
                        20012, null);
            }
            return;
        }
        // The trimmed number is kept for registerWithCode. resend is kept so that listenForSms
        // knows whether to skip setting up a new receiver.
        this.mobile = username.trim();
        this.password = password;
        this.resend = resend;
        // 请求下发短信
        SendSmsCodeTask task = new SendSmsCodeTask(context, info,
                mobile, SEND_TYPE);

        // The SMS request runs asynchronously, so startListen returns before the code is sent.
        new DownSmsCodeTask(this, context, task)
                .execute();
    }

    /**
     * 重新请求下发短信验证码
     */
    public void resend(String username, String password) {
        startListen(username, password, true);
    }

    /**
     * 注册账号， 由回调注册接口完成
     */
    public void registerWithCode(String smsCode) {
        // Throws instead of reporting through the listener when mobile or password was never set,
        // either by startListen or by the base class setters.
        if (this.mobile == null || this.password == null) {
            throw new InvalidParamException();
        }

        // 判断网络状态
        if (!NetworkUtil.isNetworkAvailable(this.context)) {
            if (listener != null) {
                listener.onError(10002,
                        20100, null);
            }
            return;
        }

        if (InputChecker.isInvalid(smsCode)) {
            if (listener != null) {
                listener.onError(10002,
                        20015, null);
            }

            return;
        }

        RegisterTask task = new RegisterTask(context,
                info, null);

        task.setMobileRegister(this.mobile, this.password, smsCode, null);

        // The outcome is delivered through DownSmsRegisterTask, and registerWithCode itself
        // returns at once.
        new DownSmsRegisterTask(this, context, task)
                .execute();
    }

    /**
     * 请求下发短信验证码并监听短信
     * 
     * @param username 手机号
     * @param password 密码
     */
    public void listenOnce(String username, String password) {
        // Same as startListen with resend set to false, so listening sets up a fresh receiver and
        // timeout.
        startListen(username, password, false);
    }
}
