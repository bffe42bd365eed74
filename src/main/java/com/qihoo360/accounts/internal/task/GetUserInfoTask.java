/*
 * Builds the getUserInfo request for a user who is already signed in. The constructor turns the
 * optional extra fields, head type and sso tag into parameters and prepares the connector with
 * ACTION. The sign and token are not parameters: they go out as a cookie-style string from
 * buildQuery. buildUrl, getUri and getParams defer to the connector.
 */
package com.qihoo360.accounts.internal.task;

import android.content.Context;
import android.text.TextUtils;

import com.qihoo360.accounts.http.ExtendedRequestUrlBuilder;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.message.BasicNameValuePair;

public class GetUserInfoTask implements ExtendedRequestUrlBuilder {
    private static final String SERVICE_NAME = "ACCOUNT.UserCenterUpdate";

    public static final String ACTION = "CommonAccount.getUserInfo";

    public static final String DEFAULT_FIELDS = "";
    public static final String FIELD_Q = "q";
    public static final String FIELD_M = "m";
    public static final String FIELD_A = "a";
    public static final String FIELD_S = "s";
    public static final String FIELD_B = "b";

    private final Context context;
    private final RequestConnector connector;
    private final String qSign;
    private final String tToken;
    private final String headType;
    private final HashSet fields;
    private final ArrayList params;

    public GetUserInfoTask(Context ctx, RequestConnector rc, String sign, String token,
            Set extraFields, String headType) {
        // Builds the same request without an sso tag: ssoTag is null, so no sso_tag parameter is
        // added.
        this(ctx, rc, sign, token, extraFields, headType, null);
    }

    public GetUserInfoTask(Context ctx, RequestConnector rc, String sign, String token,
            Set extraFields, String headType, String ssoTag) {
        super();
        this.context = ctx;
        this.connector = rc;
        this.qSign = sign;
        this.tToken = token;

        // append query fields
        this.fields = new HashSet();
        // With null or no extra fields, nothing is requested, not even qid. Otherwise qid is
        // added, and the set drops duplicates, so passing qid again still yields one entry.
        if (extraFields != null && extraFields.size() > 0) {
            this.fields.add("qid"); // 需添加默认字段,返回qid值
            this.fields.addAll(extraFields);
        }

        this.headType = headType;

        params = new ArrayList();
        if (fields.size() > 0) {
            String joined = "";
            // Joins the names with commas in HashSet order, which is not fixed. For example,
            // extraFields {"m","a"} gives qid, m and a in some order, such as "a,qid,m".
            for (String key : (HashSet<String>)fields) {
                if (!TextUtils.isEmpty(joined)) {
                    joined += ",";
                }
                joined += key;
            }
            params.add(new BasicNameValuePair("fields", joined));
        }
        // head_type and sso_tag are sent only when they are non-empty.
        if (!TextUtils.isEmpty(this.headType)) {
            params.add(new BasicNameValuePair("head_type", this.headType));
        }
        if (!TextUtils.isEmpty(ssoTag)) {
            params.add(new BasicNameValuePair("sso_tag", ssoTag));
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
        // Ignores the cookies argument and returns "Q=<sign>; T=<token>". A null sign or token
        // appears as the text null.
        return "Q=" + qSign + "; T=" + tToken;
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
