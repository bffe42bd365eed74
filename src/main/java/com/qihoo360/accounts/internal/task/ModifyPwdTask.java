/*
 * Builds the modifyAccountPwd request, which changes an account's password. The constructor turns
 * both the old and new passwords into Md5Util.md5 values and stores them that way. It then
 * prepares the connector with ACTION and three parameters: the account name and the two digests.
 * No cookie string is supplied, and the other methods delegate to the connector.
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

public class ModifyPwdTask implements ExtendedRequestUrlBuilder {

    public static final String ACTION = "CommonAccount.modifyAccountPwd";

    private static final String SERVICE_NAME = "ACCOUNT.UserCenterModifyPwd";

    private final Context context;
    private final RequestConnector connector;
    private final String account;
    private final String oldPassword;
    private final String newPassword;
    private final ArrayList params;

    public ModifyPwdTask(Context ctx, RequestConnector rc, String account, String oldPassword,
            String newPassword) {
        super();
        this.context = ctx;
        this.connector = rc;
        this.account = account;
        // Hashing happens once, here, so the oldPassword and newPassword fields already hold
        // digests and are not hashed again when params are built.
        this.oldPassword = Md5Util.md5(oldPassword);
        this.newPassword = Md5Util.md5(newPassword);

        this.params = new ArrayList();
        // The entries go in the order account, oldpwd, newpwd. All three are always present, even
        // when a value is null.
        params.add(new BasicNameValuePair("account", this.account));
        params.add(new BasicNameValuePair("oldpwd", this.oldPassword));
        params.add(new BasicNameValuePair("newpwd", this.newPassword));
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

        try {
            // Exceptions from the connector are swallowed, leaving null.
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
        // Delegates to the connector with the list built in the constructor.
        return connector.getParams(params);
    }

}
