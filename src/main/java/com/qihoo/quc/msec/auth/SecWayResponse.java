/*
 * Parses the checkSecWay reply: after the errno check, it reads vt and istrust from the top level
 * of the body and exposes them through getters.
 */
package com.qihoo.quc.msec.auth;

import com.qihoo.quc.msec.common.CodedException;

import org.json.JSONException;

public class  SecWayResponse extends BaseResponse {
    final AccountProxy proxy;
    boolean trusted;
    String vt;

    public SecWayResponse(AccountProxy proxy) {
        super(proxy);
        this.proxy = proxy;
    }

    /**
     * Both keys are required. If vt is read but istrust is missing, the whole parse still throws
     * "-1".
     */
    @Override
    public BaseResponse parse(String body) throws CodedException {
        super.parse(body);
        try {
            vt = data.getString("vt");
            trusted = data.getBoolean("istrust");
        } catch (JSONException e) {
            throw new CodedException("-1", "返回数据:" + body + " 解析错误");
        }
        return this;
    }

    public boolean isTrust() {
        return trusted;
    }
    public String getVt() { return vt;}
}
