/*
 * Builds one signed form POST and sends it through HttpPostRequest, with this object as the
 * response handler. It returns itself, so callers read body and getResponseHeaders after execute.
 * consume fills body during execute. The response headers replace the empty default only when the
 * client returns some.
 */
package com.qihoo.quc.msec.util;

import android.content.Context;

import com.qihoo.quc.msec.common.AccountConfig;
import com.qihoo.quc.msec.common.CodedException;
import com.qihoo360.accounts.http.ApiException;
import com.qihoo360.accounts.http.HttpEntityConsumer;
import com.qihoo360.accounts.http.HttpPostRequest;
import com.qihoo360.accounts.http.SignatureUtil;

import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * One call to the passport request endpoint: posts the service name, the client fields and the
 * form values, with Q/T as cookies when given, and keeps the reply body and its Q/T headers.
 */
public class AccountRequest implements HttpEntityConsumer {
    public String body;

    private final String service;
    private final HashMap formValues;
    private final HashMap headerValues;
    /**
     * Starts as an empty map and is replaced only by a non-null result, so callers never get null.
     */
    private Map responseHeaders = new HashMap();

    public AccountRequest(Context context, String service, HashMap formValues, HashMap headerValues,
            Object extra) {
        this.service = service;
        this.formValues = formValues;
        this.headerValues = headerValues;
    }

    public AccountRequest execute() throws CodedException {
        ArrayList params = new ArrayList();
        params.add(new BasicNameValuePair("method", service));
        params.add(new BasicNameValuePair("from", AccountConfig.mpcAppId));
        params.add(new BasicNameValuePair("v", AccountConfig.appVersion));
        // Form values follow the fixed method, from and v fields; keys and values must be Strings
        // or the casts fail.
        for (Iterator i = formValues.entrySet().iterator(); i.hasNext();) {
            Map.Entry entry = (Map.Entry) i.next();
            params.add(new BasicNameValuePair((String) entry.getKey(), (String) entry.getValue()));
        }
        // The signature covers every field added above, so it must be appended last; any field
        // added after this line would be outside it.
        params.add(new BasicNameValuePair("sig",
                SignatureUtil.sign(params, UiUtils.transformValue(AccountConfig.signKeyPrimary))));

        HttpPostRequest request = new HttpPostRequest(Arrays.asList("Q", "T"));
        request.setUri(URI.create(AccountConfig.httpScheme + "://" + AccountConfig.apiHost
                + AccountConfig.requestPath));
        request.setFormParams(params);
        // A Cookie is sent only when header values are given, built from their Q and T entries.
        if (headerValues != null) {
            request.addHeader("Cookie", "Q=" + headerValues.get("Q") + "; T=" + headerValues.get("T"));
        }
        request.setResponseHandler(this);
        try {
            request.execute();
        } catch (ApiException e) {
            // Client failures reach callers as a CodedException with code -1 and the original
            // message.
            throw new CodedException("-1", e.getMessage());
        }
        if (request.getResponseHeaders() != null) {
            responseHeaders = request.getResponseHeaders();
        }
        return this;
    }

    @Override
    public void consume(HttpEntity entity) throws IOException {
        // Reads the whole reply as UTF-8 text into body.
        body = EntityUtils.toString(entity, "UTF-8");
    }

    public Map getResponseHeaders() {
        return responseHeaders;
    }
}
