/*
 * Parses the security-methods response: after the base parse, it reads the verify type and the
 * entries under "secways" from the inherited data object. Only a missing "secways" object raises
 * the CodedException with code "-1"; the other fields fall back to empty or null.
 */
package com.qihoo.quc.msec.auth;

import com.qihoo.quc.msec.common.CodedException;

import org.json.JSONException;
import org.json.JSONObject;

public class SecurityInfo extends BaseResponse {

    protected String secEmail;
    protected String loginEmail;
    protected String secMobileZone;
    protected String secMobileNumber;
    protected String verifyType;

    final AccountProxy client;

    public SecurityInfo(AccountProxy client) {
        super(client);
        this.client = client;
    }

    @Override
    public BaseResponse parse(String content) throws CodedException {
        super.parse(content);

        try {
            // optString yields "" when "vt" is absent, so this field never throws.
            verifyType = data.optString("vt");
            JSONObject secWays = data.getJSONObject("secways");
            secEmail = secWays.optString("secEmail");
            loginEmail = secWays.optString("loginEmail");

            JSONObject secMobile = secWays.optJSONObject("secMobile");
            // When "secMobile" is absent, zone and number stay null rather than "".
            if (secMobile != null) {
                secMobileZone = secMobile.optString("zone");
                secMobileNumber = secMobile.optString("number");
            }

            return this;
        } catch (JSONException e) {
            throw new CodedException("-1", "返回数据:" + content + " 解析错误");
        }
    }

    public String getSecEmail() {
        return secEmail;
    }

    public String getLoginEmail() {
        return loginEmail;
    }

    public String getSecMobileZone() {
        return secMobileZone;
    }

    public String getSecMobileNumber() {
        return secMobileNumber;
    }

    public String getVerifyType() {
        return verifyType;
    }
}
