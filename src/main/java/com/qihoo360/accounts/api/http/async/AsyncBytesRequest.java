/*
 * Sends a POST that returns binary data, using the same form and Cookie layout as
 * AsyncStringRequest, and makes the response headers available afterwards. createRequest stores
 * the request it builds, and getExtraMap reads headers from that stored request.
 */
package com.qihoo360.accounts.api.http.async;

import android.content.Context;

import com.qihoo360.accounts.http.BinaryRequestTask;
import com.qihoo360.accounts.http.ExtendedRequestUrlBuilder;
import com.qihoo360.accounts.http.HttpPostRequest;
import com.qihoo360.accounts.http.HttpRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import org.apache.http.NameValuePair;

/**
 * 返回二进制数据（如验证码图片）的异步请求，保留响应头sc
 */
public abstract class AsyncBytesRequest extends BinaryRequestTask {

    private final Map cookies;

    private final ExtendedRequestUrlBuilder builder;

    private final ArrayList<NameValuePair> extraParams;

    private HttpPostRequest request;

    public AsyncBytesRequest(Context context, Map cookies, ExtendedRequestUrlBuilder builder,
            ArrayList<NameValuePair> extra) {
        this.cookies = cookies;
        this.builder = builder;
        this.extraParams = extra;
    }

    @Override
    public HttpRequest createRequest() {
        // A new request is built on every call and replaces the stored one; the "sc" list is
        // passed to HttpPostRequest, which the class comment says keeps that response header.
        request = AsyncStringRequest.buildRequest(new HttpPostRequest(Arrays.asList("sc")), builder,
                cookies, extraParams);
        return request;
    }

    public Map getExtraMap() {
        // Null until createRequest has run.
        return request != null ? request.getResponseHeaders() : null;
    }
}
