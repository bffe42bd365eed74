/*
 * Payload of a registration response: after ResponseBase parses its part, each field is copied as
 * a string from its own key.
 */
package com.qihoo360.accounts.json;

import org.json.JSONObject;

public class RegisterData extends ResponseBase {

    public String isRegSuccess;

    public String randCode;

    public String bizParams;

    public String mobile;

    public String qid;

    public String randPwd;

    public String qParam;

    public String tParam;

    @Override
    public void parseJson(JSONObject json) {
        super.parseJson(json);
        if (null != json) {
            // Every value is read with optString, so isRegSuccess stays a string and a missing key
            // gives ""; "q" fills qParam and "t" fills tParam.
            isRegSuccess = json.optString("isregsucc");
            randCode = json.optString("randcode");
            bizParams = json.optString("bizparams");
            mobile = json.optString("mobile");
            qid = json.optString("qid");
            randPwd = json.optString("randpwd");
            qParam = json.optString("q");
            tParam = json.optString("t");
        }
    }

}
