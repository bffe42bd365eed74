/*
 * Builds the sendSmsCode request from an account and a numeric condition. The constructor
 * validates the condition, builds the account and condition parameters, and prepares the connector
 * with ACTION. Afterwards, buildUrl, getUri and getParams defer to the connector, and buildQuery
 * returns null.
 */
package com.qihoo360.accounts.internal.task;

import android.content.Context;

import com.qihoo360.accounts.http.ExtendedRequestUrlBuilder;

import java.net.URI;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

public class SendSmsCodeTask implements ExtendedRequestUrlBuilder {

    public static final String ACTION = "CommonAccount.sendSmsCode";

    private static final String SERVICE_NAME = "ACCOUNT.UserCenterCaptcha";

    private final Context context;
    private final RequestConnector connector;
    private final String account;
    private final String condition;
    private final ArrayList params;

    public SendSmsCodeTask(Context ctx, RequestConnector rc, String account, int cond) {
        super();
        this.context = ctx;
        this.connector = rc;
        this.account = account;

        // Only 1 and 2 are accepted, and they are sent as "1" or "2". For example, cond 2 becomes
        // "2", while cond 0 or 3 throws InvalidParameterException before any parameter is built or
        // the connector is prepared.
        if (cond == 1) {
            this.condition = "1";
        } else if (cond == 2) {
            this.condition = "2";
        } else {
            throw new InvalidParameterException("invalid parameter cond");
        }

        this.params = new ArrayList();
        // account is sent without any check.
        params.add(new BasicNameValuePair("account", this.account));
        params.add(new BasicNameValuePair("condition", this.condition));
        this.connector.prepare(context, ACTION, params);
    }

    /**
     * (non-Javadoc)
     * 
     * @see com.qihoo360.accounts.http.ExtendedRequestUrlBuilder#buildUrl(java.lang.String)
     */
    @Override
    public String buildUrl(String serverName) {
        return connector.buildUrl(serverName);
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

        // If connector.getUri fails, the method returns null instead of throwing.
        try {
            u = connector.getUri();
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
        // Returns what the connector makes of the list built in the constructor.
        return connector.getParams(params);
    }

}
