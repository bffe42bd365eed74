/*
 * Runs a call to any named server method. request checks the network and the certificate time,
 * builds an RpcTask from the method name, nvps and qaMap, and runs it through QucRpcTask, which
 * posts the result to handler. The handler is constructed with the caller's looper and listener is
 * kept for it. Pre-check failures are posted to the same handler with what MSG_FAILURE, so every
 * outcome arrives as a message and never as a direct return.
 */
package com.qihoo360.accounts.api.task;

import android.content.Context;
import android.os.Looper;

import com.qihoo360.accounts.api.ResponseType;
import com.qihoo360.accounts.internal.callback.RequestCallback;
import com.qihoo360.accounts.api.task.request.ClientInfo;
import com.qihoo360.accounts.internal.task.RpcTask;
import com.qihoo360.accounts.api.util.CertTimeChecker;
import com.qihoo360.accounts.api.util.NetworkUtil;

import java.util.ArrayList;
import java.util.Map;

import org.apache.http.NameValuePair;

/**
 * 任意服务接口请求
 */
public class QucRpc {
    private static final String TAG = "ACCOUNT.QucRpc";

    /**
     * These what values match the literals 0 and 1 that QucRpcTask posts.
     */
    private static final int MSG_SUCCESS = 0;
    private static final int MSG_FAILURE = 1;

    private final Context context;
    final QucRpcHandler handler;
    private final ClientInfo info; /** 请求参数封装 */

    final RequestCallback listener;

    /**
     * context 上下文
     * looper 线程
     * listener 回调 {@link com.qihoo360.accounts.internal.callback.RequestCallback}
     */
    public QucRpc(Context context, ClientInfo info, Looper looper, RequestCallback listener) {
        this.context = context;
        this.info = info;
        this.handler = new QucRpcHandler(this, looper);
        this.listener = listener;
    }

    /**
     * 任意服务接口请求
     *
     * @param methodName  methodName
     * @param nvps        nvps
     * @param qaMap       qaMap
     * @param responseType  responseType
     */
    public final void request(String methodName,
                              ArrayList<NameValuePair> nvps, Map<String, String> qaMap,
                              ResponseType responseType) {
        // Short form that passes null for nvpsEx and dataKey.
        request(methodName, nvps, qaMap, null, responseType, null);
    }

    /**
     * 任意服务接口请求,可带额外参数与数据key
     *
     * @param methodName  methodName
     * @param nvps        nvps
     * @param qaMap       qaMap
     * @param nvpsEx        nvpsEx
     * @param responseType  responseType
     */
    public final void request(String methodName,
                              ArrayList<NameValuePair> nvps, Map<String, String> qaMap,
                              ArrayList<NameValuePair> nvpsEx,
                              ResponseType responseType, String dataKey) {
        // 判断网络状态
        if (!NetworkUtil.isNetworkAvailable(this.context)) {
            // Posted through the handler instead of calling the listener directly, so even an
            // immediate failure arrives asynchronously. arg1 is 10001, arg2 is 20100 and obj is
            // the message text.
            handler.obtainMessage(MSG_FAILURE, 10001,
                    20100, "网络异常，连接服务器时出错").sendToTarget();
            return;
        }

        if (!CertTimeChecker.isTimeValid()) {
            handler.obtainMessage(MSG_FAILURE, 10002,
                    20012, "证书错误(手机当前时间错误，请调整手机时间)").sendToTarget();
            return;
        }

        // qaMap goes both to RpcTask and to QucRpcTask as its source map. nvpsEx, responseType and
        // dataKey go only to the task.
        RpcTask task = new RpcTask(context, info, methodName, nvps, qaMap);
        new QucRpcTask(this, context, qaMap, task, nvpsEx, responseType, dataKey)
                .execute();
    }
}
