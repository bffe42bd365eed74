/*
 * Reads the errno and errmsg fields of an API reply.
 */
package com.qihoo360.accounts.json;

import org.json.JSONObject;

public class ResponseBase extends JsonModel {

    public int errorCode;

    public String errorMessage;

    @Override
    public void parseJson(JSONObject json) {
        if (null != json) {
            // A missing errno reads as 0, which callers treat as success. A missing errmsg reads
            // as an empty string.
            errorCode = json.optInt("errno");
            errorMessage = json.optString("errmsg");
        }
    }
}
