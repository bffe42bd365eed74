/*
 * Parses the raw string reply of a QucRpc call into an ApiResponse. It uses the caller's
 * responseType and dataKey when given, and attaches the response cookies and the request extra
 * map. A parsed reply with error code 0 is posted to owner.handler as what 0. Every other reply is
 * posted as what 1 with 10000 and the error code, still carrying the response object.
 */
package com.qihoo360.accounts.api.task;

import android.content.Context;

import com.qihoo360.accounts.api.ResponseType;
import com.qihoo360.accounts.http.ExtendedRequestUrlBuilder;
import com.qihoo360.accounts.api.http.async.AsyncStringRequest;
import com.qihoo360.accounts.json.ApiResponse;

import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;

/**
 * 任意服务接口请求
 */
class QucRpcTask extends AsyncStringRequest {

    final QucRpc owner;
    final ResponseType responseType;
    final String dataKey;

    QucRpcTask(QucRpc owner, Context context, Map<String, String> qaMap,
               ExtendedRequestUrlBuilder builder, List<NameValuePair> nvpsEx,
               ResponseType responseType, String dataKey) {
        super(context, qaMap, builder, nvpsEx);
        this.owner = owner;
        this.responseType = responseType;
        this.dataKey = dataKey;
    }

    /**
     * 失败,这里只有当http错误的时候被回调;其他问题在{@link #onSuccess(String)}
     * 中处理
     *
     * @param error error
     */
    @Override
    public void onError(int error) {
        // Transport failures carry a fixed String as obj, while failures reported by the server
        // carry the ApiResponse. The type of obj therefore depends on which failure path produced
        // it.
        owner.handler.obtainMessage(1,
                10001,
                error, "请求异常").sendToTarget();
    }

    /**
     * 成功
     *
     * @param str 正常返回串
     */
    @Override
    protected void onSuccess(String str) {
        ApiResponse response = null;

        // A null responseType falls back to ApiResponse's default constructor, and a null dataKey
        // leaves its key unset.
        if (responseType == null) {
            response = new ApiResponse();
        } else {
            response = new ApiResponse(responseType);
        }

        if (dataKey != null) {
            response.setDataKey(dataKey);
        }

        Map<String, String> rMap = getCookies();
        Map<String, Object> extraMap = getExtraMap();

        response.setMap(rMap);
        response.setExtraMap(extraMap);

        if (response.parse(str)
                && response.errorCode == 0) {
            owner.handler.obtainMessage(0, response).sendToTarget();
            return;
        }

        int errorCode = 0;
        if (response != null) {
            errorCode = response.errorCode;
        }

        owner.handler.obtainMessage(1,
                10000, errorCode, response).sendToTarget();
    }

}
