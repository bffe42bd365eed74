/*
 * Runs a password login. request checks the network and the device clock, keeps the account, and
 * starts the internal login task through an AsyncReplyRequest that posts to the handler.
 * handleMessage then parses the reply and picks one AccountCallback method by errno. The account
 * and the request stay in fields between the two calls, so request must come first, and a second
 * request replaces the first one's state.
 */
package com.qihoo360.accounts.api.task;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.qihoo360.accounts.api.auth.client.ClientAuth;
import com.qihoo360.accounts.api.http.async.AsyncReplyRequest;
import com.qihoo360.accounts.api.task.request.response.UserInfoResponse;
import com.qihoo360.accounts.api.util.CertTimeChecker;
import com.qihoo360.accounts.api.util.NetworkUtil;
import com.qihoo360.accounts.internal.callback.AccountCallback;
import com.qihoo360.accounts.internal.task.ClientCredentials;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 帐号密码登录，结果在looper线程上交给AccountCallback：
 * onSuccess 成功，onCaptchaNeeded 需要验证码，onCaptchaWrong 验证码错误，onEmailInactive 邮箱未激活，onResult 其他错误
 */
public class LoginTask implements Handler.Callback {

    /** 需要图片验证码 */
    public static final int ERROR_CAPTCHA_NEEDED = 5010;

    /** 图片验证码错误 */
    public static final int ERROR_CAPTCHA_WRONG = 5011;

    /** 登录邮箱未激活 */
    public static final int ERROR_EMAIL_INACTIVE = 1051;

    private final Context context;

    private final ClientAuth auth;

    private final Handler handler;

    private final AccountCallback callback;

    private String account;

    private AsyncReplyRequest reply;

    public LoginTask(Context context, ClientAuth auth, Looper looper, AccountCallback callback) {
        this.context = context;
        this.auth = auth;
        this.handler = new Handler(looper, this);
        this.callback = callback;
    }

    /**
     * sc与captcha都有值时才带上验证码
     */
    public final void request(String account, String password, String sc, String captcha,
            boolean ignoreCaptcha, String headType) {
        // These two early failures call the callback directly on the calling thread, not through
        // the looper.
        if (!NetworkUtil.isNetworkAvailable(context)) {
            callback.onResult(10001, 20100, null, null);
            return;
        }
        if (!CertTimeChecker.isTimeValid()) {
            callback.onResult(10002, 20012, null, null);
            return;
        }
        // Kept for handleMessage, which uses it as the TokenInfo's appId.
        this.account = account;
        ClientCredentials cc = null;
        if (!TextUtils.isEmpty(sc) && !TextUtils.isEmpty(captcha)) {
            cc = new ClientCredentials(sc, captcha);
        }
        // Fully qualified because it shares this class's simple name.
        reply = new AsyncReplyRequest(context, new com.qihoo360.accounts.internal.task.LoginTask(context,
                auth, cc, account, password, ignoreCaptcha, headType), handler);
        reply.execute();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // what 1 is a request failure with type and code in arg1 and arg2. Any other what is taken
        // as a reply string in obj.
        if (msg.what == 1) {
            callback.onResult(msg.arg1, msg.arg2, null, null);
            return true;
        }
        String str = (String) msg.obj;
        UserInfoResponse ret = new UserInfoResponse();
        // The cookies come from this request's reply. Their Q and T take precedence over the user
        // field in toTokenInfo.
        if (ret.parse(str) && ret.errorCode == 0) {
            callback.onSuccess(ret.toTokenInfo(account, reply.getCookies()));
        } else if (ret.errorCode == ERROR_CAPTCHA_NEEDED) {
            callback.onCaptchaNeeded();
        } else if (ret.errorCode == ERROR_CAPTCHA_WRONG) {
            callback.onCaptchaWrong();
        } else if (ret.errorCode == ERROR_EMAIL_INACTIVE) {
            callback.onEmailInactive(ret.errorMessage, null);
        } else {
            // 错误的附加数据（如剩余尝试次数restTimes）在data字段
            JSONObject data = null;
            try {
                // A reply that is not JSON, or has no data object, leaves data null.
                data = new JSONObject(str).optJSONObject("data");
            } catch (JSONException e) {
            }
            callback.onResult(10000, ret.errorCode, ret.errorMessage, data);
        }
        return true;
    }
}
