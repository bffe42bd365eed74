/*
 * Uploads a head-shot image. upload rejects any null argument and checks the network and clock. It
 * then builds an RpcTask for UserIntf.modifyUserHeadShot with head_type set to the given type and
 * with Q and T in a map, and runs it through UploadHeadShotTask together with the image stream and
 * suffix. Every outcome, including pre-check failures, is posted to handler, which is constructed
 * with the caller's looper, as what 0 or 1.
 */
package com.qihoo360.accounts.api.task;

import android.content.Context;
import android.os.Looper;

import com.qihoo360.accounts.api.task.callback.HeadShotListener;
import com.qihoo360.accounts.api.task.request.ClientInfo;
import com.qihoo360.accounts.internal.task.RpcTask;
import com.qihoo360.accounts.api.util.CertTimeChecker;
import com.qihoo360.accounts.api.util.NetworkUtil;

import java.io.DataInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 上传头像
 */
public class UploadHeadShot {

    private static final String TAG = "ACCOUNT.UploadHeadSheat";
    public static final String MODIFY_HEAD_SHOT = "UserIntf.modifyUserHeadShot";
    /**
     * 提交key,统一头像
     */
    private final String headType;

    private static final int MSG_SUCCESS = 0;
    private static final int MSG_FAILURE = 1;

    private final Context context;
    final UploadHeadShotHandler handler;
    private final ClientInfo info;

    final HeadShotListener listener;

    /**
     * context 上下文
     * looper 线程
     * listener 回调 {@link com.qihoo360.accounts.api.task.callback.HeadShotListener}
     */
    public UploadHeadShot(Context context, ClientInfo info, Looper looper, HeadShotListener listener) {
        this.headType = "head_shot";
        this.context = context;
        this.info = info;
        this.handler = new UploadHeadShotHandler(this, looper);
        this.listener = listener;
    }

    /**
     * 上传头像
     *
     * @param q      Q
     * @param t      T
     * @param type   头像类型
     * @param ins    ins
     * @param suffix 文件类型,如.png
     */
    public final void upload(String q, String t, String type,
                             DataInputStream ins, String suffix) {
        // All five inputs are required. A null one is posted as 10002/20015 with a message, before
        // the network is checked.
        if (q == null || t == null || type == null || ins == null || suffix == null) {
            handler.obtainMessage(MSG_FAILURE, 10002,
                    20015, "无效的参数").sendToTarget();
            return;
        }

        // 判断网络状态
        if (!NetworkUtil.isNetworkAvailable(this.context)) {
            handler.obtainMessage(MSG_FAILURE, 10001,
                    20100, "网络异常，连接服务器时出错").sendToTarget();
            return;
        }

        if (!CertTimeChecker.isTimeValid()) {
            handler.obtainMessage(MSG_FAILURE, 10002,
                    20012, "证书错误(手机当前时间错误，请调整手机时间)").sendToTarget();
            return;
        }

        // The Q and T map goes both to RpcTask and to the upload task as its source map.
        Map<String, String> map = new HashMap<String, String>();
        map.put("Q", q);
        map.put("T", t);

        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("head_type", type));

        RpcTask task = new RpcTask(context, info,
                MODIFY_HEAD_SHOT, nameValuePairs, map);
        // ins and suffix reach only UploadHeadShotTask. The RpcTask carries the method name and
        // head_type.
        new UploadHeadShotTask(this, context, map, ins, suffix, task)
                .execute();
    }

}
