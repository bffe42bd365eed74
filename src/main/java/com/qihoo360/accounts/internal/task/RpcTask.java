/*
 * Sends a request for any action name the caller supplies. The constructor copies the caller's
 * parameter list, reads the Q and T values from an optional cookie map, and prepares the connector
 * with that action. buildQuery then returns the two values as a cookie string, and the other
 * methods delegate to the connector.
 */
package com.qihoo360.accounts.internal.task;

import android.content.Context;

import com.qihoo360.accounts.http.ExtendedRequestUrlBuilder;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RpcTask implements ExtendedRequestUrlBuilder {

    private static final String SERVICE_NAME = "ACCOUNT.UserCenterRpc";

    private final Context context;
    private final RequestConnector connector;
    private ArrayList params;
    private String qValue;
    private String tValue;

    public RpcTask(Context ctx, RequestConnector rc, String action, ArrayList list,
            Map cookieMap) {
        super();
        this.context = ctx;
        this.connector = rc;

        this.params = new ArrayList();
        // list must be non-null, or addAll throws NullPointerException. Later changes to the
        // caller's list do not affect this copy.
        this.params.addAll(list);

        // Without a cookie map, both values stay null and buildQuery returns "Q=null; T=null". The
        // map values must be Strings, or the casts throw.
        if (cookieMap != null) {
            this.qValue = (String)cookieMap.get("Q");
            this.tValue = (String)cookieMap.get("T");
        }
        this.connector.prepare(context, action, params);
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
        return "Q=" + this.qValue + "; T=" + this.tValue;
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
        return this.connector.getParams(params);
    }
}
