/*
 * Fetches a captcha image as raw bytes for a CaptchaLoader and reports the outcome as Android
 * messages on that loader's handler. Success sends what 0 with a CaptchaInfo. Failure sends what 1
 * with arg1 10000 and arg2 the request error code.
 */
package com.qihoo360.accounts.api.task;

import android.content.Context;

import com.qihoo360.accounts.http.ExtendedRequestUrlBuilder;
import com.qihoo360.accounts.api.http.async.AsyncBytesRequest;
import com.qihoo360.accounts.internal.model.CaptchaInfo;

import java.util.ArrayList;
import java.util.Map;

import org.apache.http.NameValuePair;

/**
 * 二进制数据 请求
 */
class BinaryResponseTask extends AsyncBytesRequest {

    final CaptchaLoader owner;

    /**
     * srcMap 请求过来的map
     * owner  CaptchaLoader对象
     */
    BinaryResponseTask(CaptchaLoader owner, Context context,
                       Map<String, String> srcMap, ExtendedRequestUrlBuilder builder,
                       ArrayList<NameValuePair> extraParams) {
        super(context, srcMap, builder, extraParams);
        this.owner = owner;
    }

    /**
     * 失败
     *
     * @param error error
     */
    @Override
    public void onError(int error) {
        owner.handler.obtainMessage(
                1,
                10000, error)
                .sendToTarget();
    }

    /**
     * 成功
     *
     * @param bytes bytes
     */
    @Override
    protected void onSuccess(byte[] bytes) {
        // The image bytes go in unchanged. The sc value comes from the request's extra map, not
        // from the response body, so it is null when that map has no sc entry.
        CaptchaInfo captcha = new CaptchaInfo();
        captcha.imageData = bytes;

        Map<String, String> map = getExtraMap();
        captcha.sc = map.get("sc");

        owner.handler.obtainMessage(0, captcha)
                .sendToTarget();

    }
}
