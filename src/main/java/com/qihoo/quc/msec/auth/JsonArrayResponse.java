/*
 * Parses a reply whose top-level object holds an array under dataKey, which is "data" unless
 * another key is given. The array is read after the shared errno check.
 */
package com.qihoo.quc.msec.auth;

import com.qihoo.quc.msec.common.CodedException;

import org.json.JSONArray;
import org.json.JSONException;

public class JsonArrayResponse extends BaseResponse {
    final AccountProxy proxy;
    private String dataKey = "data";
    protected JSONArray array;

    public JsonArrayResponse(AccountProxy proxy) {
        super(proxy);
        this.proxy = proxy;
    }

    public JsonArrayResponse(AccountProxy proxy, String dataKey) {
        super(proxy);
        this.proxy = proxy;
        this.dataKey = dataKey;
    }

    /**
     * super.parse fills data and rejects non-"0" errno before the array lookup. A missing key or a
     * non-array value throws "-1" with the raw body.
     */
    @Override
    public BaseResponse parse(String body) throws CodedException {
        super.parse(body);
        try {
            array = data.getJSONArray(dataKey);
        } catch (JSONException e) {
            throw new CodedException("-1", "返回数据:" + body + " 解析错误");
        }
        return this;
    }
}
