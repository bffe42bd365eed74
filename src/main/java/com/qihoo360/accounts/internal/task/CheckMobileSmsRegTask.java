/*
 * Builds the request for the checkMobileSmsReg action, whose only parameter is randCode.
 * Preparation happens in the constructor: the one-entry list and ACTION go to the connector's
 * prepare. After that, buildUrl, getUri and getParams all read from that connector. buildQuery
 * supplies no cookie string and returns null.
 */
package com.qihoo360.accounts.internal.task;

import android.content.Context;

import com.qihoo360.accounts.http.ExtendedRequestUrlBuilder;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

public class CheckMobileSmsRegTask implements ExtendedRequestUrlBuilder {

    public static final String ACTION = "CommonAccount.checkMobileSmsReg";

    private static final String SERVICE_NAME = "ACCOUNT.UserCenterCheckSmsReg";

    private final Context context;
    private final RequestConnector connector;
    private final String randCode;
    private final ArrayList params;

    public CheckMobileSmsRegTask(Context ctx, RequestConnector rc, String randCode) {
        super();
        this.context = ctx;
        this.connector = rc;
        this.randCode = randCode;

        this.params = new ArrayList();
        // randCode is sent unchanged and is not checked for emptiness, unlike the optional fields
        // in GetUserInfoTask.
        params.add(new BasicNameValuePair("randCode", this.randCode));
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

        // If connector.getUri throws, the exception is dropped and null is returned, so callers
        // must test for null.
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
        // The connector receives the list built in the constructor, and the returned list is
        // whatever its getParams makes of it.
        return connector.getParams(params);
    }

}
