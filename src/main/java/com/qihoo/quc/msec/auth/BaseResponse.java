/*
 * Base parser for service replies. It parses the body as a JSON object, keeps it in data for
 * subclasses to read, and turns any errno other than "0" into a CodedException carrying that errno
 * and errmsg.
 */
package com.qihoo.quc.msec.auth;

import android.text.TextUtils;

import com.qihoo.quc.msec.common.CodedException;

import org.json.JSONException;
import org.json.JSONObject;

class BaseResponse {
    final AccountProxy accountProxy;
    protected String errno;
    protected String errmsg;
    protected JSONObject data;

    BaseResponse(AccountProxy proxy) {
        this.accountProxy = proxy;
    }

    /**
     * A null or empty body throws "-1". errmsg is read before errno, so a reply missing either key
     * throws the "-1" parse error rather than a server code. The non-zero errno exception is not a
     * JSONException, so the catch does not replace it.
     */
    public BaseResponse parse(String body) throws CodedException {
        if(TextUtils.isEmpty(body)) {
            throw new CodedException("-1", "没有获取到数据");
        }
        try {
            data = new JSONObject(body);
            errmsg = data.getString("errmsg");
            errno = data.getString("errno");
            if (!errno.equals("0")) {
                throw new CodedException(errno, errmsg);
            }
        } catch (JSONException e) {
            throw new CodedException("-1", "返回数据:" + body + " 解析错误");
        }
        return this;
    }


}
