/*
 * Parses a response whose payload is one string read from the inherited data object under a
 * configurable key, which defaults to "data".
 */
package com.qihoo.quc.msec.auth;

import com.qihoo.quc.msec.common.CodedException;

import org.json.JSONException;

public class StringValueResponse extends BaseResponse {
    protected String value;

    private String key = "data";

    final AccountProxy client;

    public StringValueResponse(AccountProxy client) {
        super(client);
        this.client = client;
    }

    public StringValueResponse(AccountProxy client, String key) {
        super(client);
        this.client = client;
        this.key = key;
    }

    @Override
    public BaseResponse parse(String content) throws CodedException {
        super.parse(content);
        try {
            // A missing key throws JSONException, which is reported as a CodedException with code
            // "-1".
            value = data.getString(key);

            return this;
        } catch (JSONException e) {
            throw new CodedException("-1", "返回数据:" + content + " 解析错误");
        }
    }
}
