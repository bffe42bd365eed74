/*
 * Sends builder's address and parameters as a POST form and returns the response as a string.
 * createRequest builds the request lazily and caches it, while onBeforeRequest drops the cache, so
 * each send and each retry gets a freshly built request. The cached request is also where
 * getCookies and getExtraMap read the response cookies and headers. The static buildRequest is
 * shared with AsyncBytesRequest, and subclasses change the request type through newRequest.
 */
package com.qihoo360.accounts.api.http.async;

import android.content.Context;

import com.qihoo360.accounts.http.ExtendedRequestUrlBuilder;
import com.qihoo360.accounts.http.HttpPostRequest;
import com.qihoo360.accounts.http.HttpRequest;
import com.qihoo360.accounts.http.StringRequestTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;

/**
 * 以POST表单发送builder的参数，返回字符串的异步请求
 */
public abstract class AsyncStringRequest extends StringRequestTask {

    private final Map cookies;

    private final ExtendedRequestUrlBuilder builder;

    private final List extraParams;

    private HttpPostRequest request;

    public AsyncStringRequest(Context context, ExtendedRequestUrlBuilder builder) {
        this(context, null, builder, null);
    }

    public AsyncStringRequest(Context context, Map cookies, ExtendedRequestUrlBuilder builder,
            List<NameValuePair> extra) {
        this.cookies = cookies;
        this.builder = builder;
        this.extraParams = extra;
    }

    /**
     * 每次发送（包括重试）前丢弃上一次的请求
     */
    @Override
    protected void onBeforeRequest() {
        request = null;
    }

    /**
     * 一次发送中多次调用返回同一请求
     */
    @Override
    public HttpRequest createRequest() {
        if (request == null) {
            request = buildRequest(newRequest(), builder, cookies, extraParams);
        }
        return request;
    }

    /**
     * Hook for subclasses; AsyncUploadRequest returns a request that sends a multipart body
     * instead of the plain form.
     */
    protected HttpPostRequest newRequest() {
        return new HttpPostRequest();
    }

    /**
     * builder的地址与参数，加上额外参数，Cookie头由builder生成
     */
    static HttpPostRequest buildRequest(HttpPostRequest post, ExtendedRequestUrlBuilder builder,
            Map cookies, List extra) {
        post.setUri(builder.getUri());
        // Copying the builder's parameters first means the extra parameters are appended without
        // changing the builder's own list.
        ArrayList params = new ArrayList(builder.getParams());
        if (extra != null) {
            params.addAll(extra);
        }
        post.setFormParams(params);
        post.addHeader("Cookie", builder.buildQuery(cookies));
        return post;
    }

    public Map getCookies() {
        // Null before the first createRequest and again after onBeforeRequest until the request is
        // rebuilt.
        return request != null ? request.getCookies() : null;
    }

    public Map getExtraMap() {
        return request != null ? request.getResponseHeaders() : null;
    }
}
