/*
 * Parses a reply whose top-level object holds a boolean under dataKey, which is "data" unless
 * another key is given. The value is read after the shared errno check.
 */
package com.qihoo.quc.msec.auth;

import com.qihoo.quc.msec.common.CodedException;

import org.json.JSONException;

public class BooleanResponse extends BaseResponse {
    final AccountProxy proxy;
    private String dataKey = "data";
    protected boolean result;

    public BooleanResponse(AccountProxy proxy) {
        super(proxy);
        this.proxy = proxy;
    }

    public BooleanResponse(AccountProxy proxy, String dataKey) {
        super(proxy);
        this.proxy = proxy;
        this.dataKey = dataKey;
    }

    /**
     * super.parse must run first because it fills data. A missing or non-boolean value throws "-1"
     * with the raw body in the message.
     */
    @Override
    public BaseResponse parse(String body) throws CodedException {
        super.parse(body);
        try {
            result = data.getBoolean(dataKey);
        } catch (JSONException e) {
            throw new CodedException("-1", "返回数据:" + body + " 解析错误");
        }
        return this;
    }

}
