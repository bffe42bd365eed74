/*
 * Supplies the shared parts of each account request. prepare adds method and from, buildUrl and
 * getUri give one URL from AccountConfig, and getParams returns a signed copy. Call prepare before
 * getParams so that those two fields are signed too.
 */
package com.qihoo360.accounts.api.task.request;

import android.content.Context;

import com.qihoo.quc.msec.common.AccountConfig;
import com.qihoo360.accounts.http.SignatureUtil;
import com.qihoo360.accounts.internal.task.RequestConnector;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 客户端身份（from与签名密钥），请求都经它发往账号服务器
 */
public class ClientInfo implements RequestConnector {

    public final String source;

    private final String signKey;

    private final String cryptKey;

    public ClientInfo(String from, String signKey, String cryptKey) {
        this.source = from;
        this.signKey = signKey;
        this.cryptKey = cryptKey;
    }

    @Override
    public void prepare(Context context, String action, List params) {
        params.add(new BasicNameValuePair("method", action));
        params.add(new BasicNameValuePair("from", source));
    }

    @Override
    public String buildUrl(String serverName) {
        // serverName does not affect the result, so getUri can pass null.
        return AccountConfig.httpScheme + "://" + AccountConfig.apiHost + AccountConfig.requestPath;
    }

    @Override
    public URI getUri() throws URISyntaxException {
        return new URI(buildUrl(null));
    }

    @Override
    public List getParams(List params) {
        ArrayList list = new ArrayList(params);
        // The signature covers the parameters as passed. sig is appended afterwards and is not
        // itself signed, and the caller's list is left unchanged.
        list.add(new BasicNameValuePair("sig", SignatureUtil.sign(new ArrayList(params), signKey)));
        return list;
    }
}
