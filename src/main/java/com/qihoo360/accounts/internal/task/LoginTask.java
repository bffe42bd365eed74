/*
 * Builds the login request from a username and password. The constructor assembles every parameter
 * up front, replacing the password with its Md5Util.md5 value. It adds the optional captcha flag
 * and client codes, then prepares the connector with ACTION. After that, the task only delegates
 * buildUrl, getUri and getParams to the connector and supplies no cookie string.
 */
package com.qihoo360.accounts.internal.task;

import android.content.Context;

import com.qihoo360.accounts.common.util.Md5Util;
import com.qihoo360.accounts.http.ExtendedRequestUrlBuilder;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

public class LoginTask implements ExtendedRequestUrlBuilder {

    public static final String ACTION = "UserIntf.login";

    public static final String DATA_TYPE = "data";

    private static final String SERVICE_NAME = "ACCOUNT.UserCenterLogin";

    private final Context context;
    private final RequestConnector connector;
    private final ClientCredentials credentials;
    private final String username;
    private final String password;
    private final ArrayList params;

    public LoginTask(Context ctx, RequestConnector rc, ClientCredentials cc, String username,
            String password, boolean ignoreCaptcha, String headType) {
        super();
        this.context = ctx;
        this.connector = rc;
        this.credentials = cc;
        this.username = username;
        this.password = password;

        this.params = new ArrayList();
        params.add(new BasicNameValuePair("username", this.username));
        // Only the Md5Util.md5 result of the password goes into params, while the plain value
        // stays in the password field.
        params.add(new BasicNameValuePair("password", Md5Util.md5(this.password)));
        params.add(new BasicNameValuePair("sec_type", DATA_TYPE));
        // Unlike the optional pairs below, head_type is always added, even when headType is null
        // or empty.
        params.add(new BasicNameValuePair("head_type", headType));
        params.add(new BasicNameValuePair("is_keep_alive", "1"));
        // ignore_captcha is sent only when requested; otherwise the parameter is absent, not sent
        // as "0".
        if (ignoreCaptcha) {
            params.add(new BasicNameValuePair("ignore_captcha", "1"));
        }
        // credentials may be null, in which case sc and uc are left out. A non-null
        // ClientCredentials always holds two non-empty codes.
        if (credentials != null) {
            params.add(new BasicNameValuePair("sc", credentials.serverCode));
            params.add(new BasicNameValuePair("uc", credentials.userCode));
        }
        this.connector.prepare(ctx, ACTION, params);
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
        return connector.getParams(params);
    }

}
