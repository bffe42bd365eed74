/*
 * Builds the sendActiveEmail request from an account, a type and a destination URL. The
 * constructor only stores these values. On each call, getParams builds the three parameters and
 * prepares the connector with ACTION. buildUrl and getUri call the connector directly without
 * preparing it, and buildQuery supplies no cookie string.
 */
package com.qihoo360.accounts.internal.task;

import android.content.Context;

import com.qihoo360.accounts.http.ExtendedRequestUrlBuilder;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

public class SendActiveEmailTask implements ExtendedRequestUrlBuilder {

    private static final String SERVICE_NAME = "ACCOUNT.UserCenterSendActiveEmail";

    public static final String ACTION = "CommonAccount.sendActiveEmail";

    private final Context context;
    private final RequestConnector connector;
    private String account;
    private String type;
    private String destUrl;
    private ArrayList params;

    public SendActiveEmailTask(Context context, RequestConnector connector, String acct, String type, String destUrl) {
        super();
        this.context = context;
        this.connector = connector;
        this.account = acct;
        this.type = type;
        this.destUrl = destUrl;
    }

    /**
     * Creates a new list every time and calls prepare again with it, so repeated getParams calls
     * do not add duplicate pairs.
     */
    private void buildParams() {
        this.params = new ArrayList();
        // All three pairs are always added, even when a value is null or empty.
        params.add(new BasicNameValuePair("account", this.account));
        params.add(new BasicNameValuePair("type", this.type));
        params.add(new BasicNameValuePair("destUrl", this.destUrl));
        this.connector.prepare(context, ACTION, params);
    }

    /**
     * (non-Javadoc)
     * 
     * @see com.qihoo360.accounts.http.ExtendedRequestUrlBuilder#buildUrl(java.lang.String)
     */
    @Override
    public String buildUrl(String serverName) {
        return this.connector.buildUrl(serverName);
    }

    /**
     * (non-Javadoc)
     * 
     * @see com.qihoo360.accounts.http.ExtendedRequestUrlBuilder#buildQuery(java.util.Map)
     */
    @Override
    public String buildQuery(Map cookies) {
        return null;
    }

    /**
     * (non-Javadoc)
     * 
     * @see com.qihoo360.accounts.http.ExtendedRequestUrlBuilder#getUri()
     */
    @Override
    public URI getUri() {
        URI u = null;

        try {
            u = this.connector.getUri();
        } catch (Exception e) {
        }
        return u;
    }

    /**
     * (non-Javadoc)
     * 
     * @see com.qihoo360.accounts.http.ExtendedRequestUrlBuilder#getParams()
     */
    @Override
    public List getParams() {
        // buildParams must run first, because until then params is null and this task has not yet
        // given the connector its action.
        buildParams();

        return this.connector.getParams(params);
    }
}
