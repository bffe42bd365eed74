/*
 * Builds the getCaptcha request, which carries no parameters of its own. The constructor passes an
 * empty list with ACTION to the connector's prepare. Every other method delegates to the
 * connector, except buildQuery, which sends no cookie string.
 */
package com.qihoo360.accounts.internal.task;

import android.content.Context;

import com.qihoo360.accounts.http.ExtendedRequestUrlBuilder;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GetCaptchaTask implements ExtendedRequestUrlBuilder {

    public static final String ACTION = "UserIntf.getCaptcha";

    private static final String SERVICE_NAME = "ACCOUNT.UserCenterCaptcha";

    private final Context context;
    private final RequestConnector connector;
    private final ArrayList params;

    public GetCaptchaTask(Context ctx, RequestConnector rc) {
        super();
        this.context = ctx;
        this.connector = rc;

        // An empty list is passed instead of null, so the connector always gets a list to work
        // with.
        this.params = new ArrayList();
        connector.prepare(context, ACTION, params);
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

        // A failure in connector.getUri is swallowed and yields null.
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
        // Passes the same list object that prepare received, so both calls see one list.
        return connector.getParams(params);
    }

}
