/*
 * Sends the image upload for UploadHeadShot and parses the string reply as a string-type
 * ApiResponse keyed by head_shot, with the response cookies attached. Error code 0 is posted to
 * owner.handler as what 0 with the response. Other replies are posted as what 1 with 10000 and the
 * code, still carrying the response.
 */
package com.qihoo360.accounts.api.task;

import android.content.Context;

import com.qihoo360.accounts.api.ResponseType;
import com.qihoo360.accounts.http.ExtendedRequestUrlBuilder;
import com.qihoo360.accounts.api.http.async.AsyncUploadRequest;
import com.qihoo360.accounts.json.ApiResponse;

import java.io.DataInputStream;
import java.util.Map;

/**
 * 头像服务接口请求
 */
class UploadHeadShotTask extends AsyncUploadRequest {

    final UploadHeadShot owner;

    UploadHeadShotTask(UploadHeadShot owner, Context context,
                       Map<String, String> srcMap, DataInputStream ins, String suffix, ExtendedRequestUrlBuilder builder) {
        super(context, srcMap, ins, suffix, builder);
        this.owner = owner;
    }

    /**
     * 失败
     *
     * @param error error
     */
    @Override
    public void onError(int error) {
        // Transport failures carry a fixed String as obj, whereas server-reported failures carry
        // the ApiResponse.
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
        ApiResponse response = new ApiResponse(ResponseType.RESPONSE_STRING);
        response.setDataKey("head_shot");
        response.setMap(getCookies());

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
