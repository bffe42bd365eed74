/*
 * Builds a registration request in one of three modes chosen by a setter: a plain account, a
 * mobile number with an SMS code, or an email with optional activation. Unlike most tasks, nothing
 * is prepared in the constructor. getParams rebuilds the parameter list from the current fields
 * and only then calls the connector's prepare with ACTION, so a setter must run before getParams.
 * buildUrl and getUri go straight to the connector and do not trigger that step.
 */
package com.qihoo360.accounts.internal.task;

import android.content.Context;
import android.text.TextUtils;

import com.qihoo360.accounts.common.util.Md5Util;
import com.qihoo360.accounts.http.ExtendedRequestUrlBuilder;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

public class RegisterTask implements ExtendedRequestUrlBuilder {

    private static final String SERVICE_NAME = "ACCOUNT.UserCenterRegister";

    public static final String ACTION = "CommonAccount.register";

    private final Context context;
    private final RequestConnector connector;
    private final ClientCredentials credentials;

    private String account;
    private String type; // "4"或是"2"或是"1"
    private String password;
    private String userName;
    private String isNeedActive; // "1"激活 "0"不激活
    private String smsCode;
    private ArrayList params;

    public RegisterTask(Context context, RequestConnector connector, ClientCredentials cc) {
        super();
        this.context = context;
        this.connector = connector;
        this.credentials = cc;
        // Activation is off by default, and only setAutoActiveRegister can change it.
        this.isNeedActive = "0";
    }

    /**
     * Sets type "4" but leaves userName, smsCode and the activation flag unchanged, so values from
     * an earlier setter call are still sent.
     */
    public final void setPlainRegister(String act, String pwd) {
        this.account = act;
        this.type = "4";
        this.password = pwd;
    }

    /**
     * Sets type "2", and the activation flag keeps its current value.
     */
    public final void setMobileRegister(String mobile, String pwd, String smsCode, String userName) {
        this.account = mobile;
        this.type = "2";
        this.password = pwd;
        this.userName = userName;
        this.smsCode = smsCode;
    }

    /**
     * Sets type "1" and maps needActive to is_need_active: true gives "1" and false gives "0".
     */
    public final void setAutoActiveRegister(String email, String pwd, boolean needActive,
            String userName) {
        this.account = email;
        this.type = "1";
        this.password = pwd;
        this.userName = userName;
        if (needActive) {
            isNeedActive = "1";
        } else {
            isNeedActive = "0";
        }
    }

    private void buildParams() {
        this.params = new ArrayList();
        params.add(new BasicNameValuePair("account", this.account));
        params.add(new BasicNameValuePair("type", this.type));
        // The password is stored as plain text and is replaced by its Md5Util.md5 value only here,
        // each time params are built.
        params.add(new BasicNameValuePair("password", Md5Util.md5(this.password)));
        params.add(new BasicNameValuePair("pwdmethod", "1"));
        params.add(new BasicNameValuePair("is_need_active", this.isNeedActive));
        params.add(new BasicNameValuePair("is_keep_alive", "1"));

        // A null or empty userName or smsCode is left out. For example,
        // setAutoActiveRegister(email, pwd, true, "") sends type 1 and is_need_active 1 with no
        // userName pair.
        if (!TextUtils.isEmpty(userName)) {
            params.add(new BasicNameValuePair("userName", this.userName));
        }

        if (!TextUtils.isEmpty(smsCode)) {
            params.add(new BasicNameValuePair("smscode", this.smsCode));
        }

        if (credentials != null) {
            params.add(new BasicNameValuePair("sc", credentials.serverCode));
            params.add(new BasicNameValuePair("uc", credentials.userCode));
        }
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
        // Each call builds a fresh list and calls prepare again, so changes a setter makes between
        // calls are picked up.
        buildParams();

        return this.connector.getParams(params);
    }

}
