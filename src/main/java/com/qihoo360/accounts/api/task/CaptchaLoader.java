/*
 * Fetches a captcha image and passes the result to a CaptchaCallback on the given looper's thread.
 * request starts a BinaryResponseTask that wraps a GetCaptchaTask, and handleMessage turns the
 * reply message into onSuccess or onErrorCode.
 */
package com.qihoo360.accounts.api.task;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.qihoo360.accounts.api.auth.client.ClientAuth;
import com.qihoo360.accounts.api.task.callback.CaptchaCallback;
import com.qihoo360.accounts.internal.model.CaptchaInfo;
import com.qihoo360.accounts.internal.task.GetCaptchaTask;

/**
 * 获取图片验证码，结果在looper线程上交给回调
 */
public class CaptchaLoader implements Handler.Callback {

    private final Context context;

    private final ClientAuth auth;

    final Handler handler;

    private final CaptchaCallback callback;

    public CaptchaLoader(Context context, ClientAuth auth, Looper looper, CaptchaCallback callback) {
        this.context = context;
        this.auth = auth;
        this.handler = new Handler(looper, this);
        this.callback = callback;
    }

    public final void request() {
        // Each call starts a new task, so calling it again fetches a new captcha.
        new BinaryResponseTask(this, context, null, new GetCaptchaTask(context, auth), null)
                .execute();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // what 0 carries the CaptchaInfo in obj; any other what is treated as an error whose code
        // is in arg2.
        if (msg.what == 0) {
            callback.onSuccess((CaptchaInfo) msg.obj);
        } else {
            callback.onErrorCode(msg.arg2);
        }
        return true;
    }
}
