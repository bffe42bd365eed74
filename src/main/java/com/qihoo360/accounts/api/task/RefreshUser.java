/*
 * Refreshes the user info for an account. refresh checks the network, the account and the clock,
 * then builds a GetUserInfoTask from Q, T, the fields and the head type, adding ssoTag when it is
 * non-empty. The task runs through RefreshUserTask. Its results, and the pre-check failures, are
 * posted to handler, which is constructed with the caller's looper, using what 0, 1 or 2.
 */
package com.qihoo360.accounts.api.task;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.qihoo360.accounts.api.task.callback.RefreshUserListener;
import com.qihoo360.accounts.api.task.request.ClientInfo;
import com.qihoo360.accounts.internal.task.GetUserInfoTask;
import com.qihoo360.accounts.api.util.CertTimeChecker;
import com.qihoo360.accounts.api.util.NetworkUtil;

import java.util.Set;

/**
 * refresh user
 */
public class RefreshUser {

    private static final String TAG = "ACCOUNT.RefreshUser";

    private static final int MSG_SUCCESS = 0;
    private static final int MSG_FAILURE = 1;
    private static final int MSG_PENDING = 2;

    private final Context context;
    private final ClientInfo info; /** 请求参数封装 */
    /**
     * Optional and set before refresh. When non-empty it selects the GetUserInfoTask constructor
     * that takes the tag; null or empty means the tag is not sent.
     */
    private String ssoTag = null;

    final RefreshUserListener listener;
    final RefreshUserHandler handler;

    /**
     * context 上下文
     * looper 线程
     * listener 回调 {@link com.qihoo360.accounts.api.task.callback.RefreshUserListener}
     */
    public RefreshUser(Context context, ClientInfo info, Looper looper,
                       RefreshUserListener listener) {
        this.context = context;
        this.info = info;
        this.handler = new RefreshUserHandler(this, looper);
        this.listener = listener;
    }

    public void setSsoTag(String tag) {
        ssoTag = tag;
    }

    /**
     * 刷新用户信息
     *
     * @param account  account
     * @param q    Q
     * @param t    T
     * @param fields fields
     * @param headType headType
     */
    public final void refresh(String account, String q,
                              String t, Set<String> fields, String headType) {
        // account must not be null, because trim runs before any check.
        account = account.trim();
        // 判断网络状态
        if (!NetworkUtil.isNetworkAvailable(this.context)) {
            handler.obtainMessage(MSG_FAILURE,
                    10001,
                    20100).sendToTarget();
            return;
        }

        // An account of only whitespace is empty after the trim. For example, "  " becomes "" and
        // is posted as 10002/20015.
        if (TextUtils.isEmpty(account)) {
            handler.obtainMessage(MSG_FAILURE,
                    10002,
                    20015).sendToTarget();
            return;
        }

        if (!CertTimeChecker.isTimeValid()) {
            // Unlike the other checks, this failure is posted only when a listener exists.
            if (listener != null) {
                handler.obtainMessage(MSG_FAILURE,
                        10002,
                        20012).sendToTarget();
            }
            return;
        }

        GetUserInfoTask task = null;
        if (!TextUtils.isEmpty(ssoTag)) {
            task = new GetUserInfoTask(context, info,
                    q, t, fields, headType, ssoTag);
        } else {
            task = new GetUserInfoTask(context, info,
                    q, t, fields, headType);
        }

        // account goes only to RefreshUserTask, which stores it as the token's appId. q and t also
        // serve as fallback token values there.
        new RefreshUserTask(this, context, task, q, t, account)
                .execute();
    }
}
