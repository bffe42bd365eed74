/*
 * Parses a reply whose top-level object holds a nested object under dataKey, which is "data"
 * unless another key is given. AccountProxy uses it for "data" and, in login, for "user".
 */
package com.qihoo.quc.msec.auth;

import com.qihoo.quc.msec.common.CodedException;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonObjectResponse extends BaseResponse {
    final AccountProxy proxy;
    private String dataKey = "data";
    protected JSONObject object;

    public JsonObjectResponse(AccountProxy proxy) {
        super(proxy);
        this.proxy = proxy;
    }

    public JsonObjectResponse(AccountProxy proxy, String dataKey) {
        super(proxy);
        this.proxy = proxy;
        this.dataKey = dataKey;
    }

    /**
     * super.parse fills data and rejects non-"0" errno first. A missing key or a non-object value
     * throws "-1" with the raw body.
     */
    @Override
    public BaseResponse parse(String body) throws CodedException {
        super.parse(body);
        try {
            object = data.getJSONObject(dataKey);
        } catch (JSONException e) {
            throw new CodedException("-1", "返回数据:" + body + " 解析错误");
        }
        return this;
    }
}
