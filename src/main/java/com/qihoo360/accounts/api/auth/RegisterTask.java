/*
 * Registers an email account and delivers every outcome to a RegisterCallback on the given
 * looper's thread. request checks the network, builds the internal register task and sends it
 * through an AsyncReplyRequest that posts back to this handler. handleMessage parses the reply and
 * picks a callback. A captcha error starts a CaptchaLoader on the same looper, whose result comes
 * back to this object through the CaptchaCallback methods. The account and reply fields are
 * overwritten by each request and read when the reply arrives.
 */
package com.qihoo360.accounts.api.auth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.qihoo360.accounts.api.auth.callback.RegisterCallback;
import com.qihoo360.accounts.api.auth.client.ClientAuth;
import com.qihoo360.accounts.api.http.async.AsyncReplyRequest;
import com.qihoo360.accounts.api.task.CaptchaLoader;
import com.qihoo360.accounts.api.task.LoginTask;
import com.qihoo360.accounts.api.task.callback.CaptchaCallback;
import com.qihoo360.accounts.api.task.request.response.UserInfoResponse;
import com.qihoo360.accounts.api.util.NetworkUtil;
import com.qihoo360.accounts.internal.model.CaptchaInfo;
import com.qihoo360.accounts.internal.task.ClientCredentials;

/**
 * 邮箱帐号注册，结果在looper线程上交给RegisterCallback；需要验证码时先取一张交给onVcodeInput
 */
public class RegisterTask implements Handler.Callback, CaptchaCallback {

    /**
     * Server error code for an account that already exists; it is reported through onRegExist.
     */
    private static final int ERROR_ACCOUNT_EXISTS = 1037;

    private final Context context;

    private final ClientAuth auth;

    private final Handler handler;

    private final RegisterCallback callback;

    private String account;

    /**
     * Kept so the success branch can read the cookies from the request that produced the reply.
     */
    private AsyncReplyRequest reply;

    /**
     * Messages and captcha results are handled on the given looper's thread, and so are all the
     * RegisterCallback calls they cause.
     */
    public RegisterTask(Context context, ClientAuth auth, Looper looper, RegisterCallback callback) {
        this.context = context;
        this.auth = auth;
        this.handler = new Handler(looper, this);
        this.callback = callback;
    }

    /**
     * 注册，不需要激活邮箱
     */
    public final void register(String account, String password, String sc, String uc) {
        request(account, password, false, sc, uc);
    }

    /**
     * 注册，需要激活邮箱
     */
    public final void registerWithEmailActive(String account, String password, String sc, String uc) {
        request(account, password, true, sc, uc);
    }

    private void request(String account, String password, boolean needActive, String sc, String uc) {
        // With no network, the callback gets onWifiDisable at once on the calling thread and no
        // request is sent.
        if (!NetworkUtil.isNetworkAvailable(context)) {
            callback.onWifiDisable();
            return;
        }
        this.account = account;
        ClientCredentials cc = null;
        // Client credentials are used only when both sc and uc are non-empty; otherwise the task
        // gets null.
        if (!TextUtils.isEmpty(sc) && !TextUtils.isEmpty(uc)) {
            cc = new ClientCredentials(sc, uc);
        }
        com.qihoo360.accounts.internal.task.RegisterTask task =
                new com.qihoo360.accounts.internal.task.RegisterTask(context, auth, cc);
        task.setAutoActiveRegister(account, password, needActive, null);
        // The reply request posts what 1 for a connection error and what 0 with the response text,
        // and both are handled in handleMessage.
        reply = new AsyncReplyRequest(context, task, handler);
        reply.execute();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // what 1 is the connection error posted by AsyncReplyRequest.onError.
        if (msg.what == 1) {
            callback.onWifiExtNetError();
            return true;
        }
        UserInfoResponse ret = new UserInfoResponse();
        // Success needs both a response that parses and an error code of 0; the other branches
        // test only the error code.
        if (ret.parse((String) msg.obj) && ret.errorCode == 0) {
            callback.onSuccess(ret.toTokenInfo(account, reply.getCookies()));
        } else if (ret.errorCode == ERROR_ACCOUNT_EXISTS) {
            callback.onRegExist(account);
        } else if (ret.errorCode == LoginTask.ERROR_CAPTCHA_NEEDED
                || ret.errorCode == LoginTask.ERROR_CAPTCHA_WRONG) {
            // On either captcha error a captcha is fetched on the same looper, and onSuccess or
            // onErrorCode below passes the result on to the register callback.
            new CaptchaLoader(context, auth, handler.getLooper(), this).request();
        } else {
            callback.onOtherError(ret.errorCode, ret.errorMessage);
        }
        return true;
    }

    @Override
    public void onErrorCode(int code) {
        // A failed captcha load is reported as a general error with no message.
        callback.onOtherError(code, null);
    }

    @Override
    public void onSuccess(CaptchaInfo captchaInfo) {
        callback.onVcodeInput(captchaInfo);
    }
}
