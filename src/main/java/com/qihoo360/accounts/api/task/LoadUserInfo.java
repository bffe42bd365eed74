/*
 * Fetches user info with Q and T. load starts a GetUserInfoTask wrapped in a LoadUserInfoTask.
 * handleMessage treats what 0 as success, with a cookie map in obj, and any other what as failure.
 */
package com.qihoo360.accounts.api.task;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.qihoo360.accounts.api.task.request.ClientInfo;
import com.qihoo360.accounts.internal.callback.RequestCallback;
import com.qihoo360.accounts.internal.task.GetUserInfoTask;
import com.qihoo360.accounts.json.ApiResponse;

import java.util.Map;

/**
 * 用Q、T向服务器取用户信息，成功时回调的ApiResponse.getMap()为服务器返回的cookie
 */
public class LoadUserInfo implements Handler.Callback {

    private final Context context;

    private final ClientInfo info;

    final Handler handler;

    private final RequestCallback listener;

    public LoadUserInfo(Context context, ClientInfo info, Looper looper, RequestCallback listener) {
        this.context = context;
        this.info = info;
        // The handler is bound to the given looper, so listener calls run on that looper's thread
        // rather than the request's.
        this.handler = new Handler(looper, this);
        this.listener = listener;
    }

    public final void load(String q, String t) {
        GetUserInfoTask task = new GetUserInfoTask(context, info, q, t, null, null);
        new LoadUserInfoTask(this, context, task).execute();
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 0) {
            ApiResponse response = new ApiResponse();
            response.setMap((Map) msg.obj);
            listener.onSuccess(response);
        } else {
            // On failure, arg1 and arg2 carry type and code and obj carries the message. The
            // listener is called without a null check, so it must be set.
            listener.onError(msg.arg1, msg.arg2, (String) msg.obj, null);
        }
        return true;
    }
}
