/*
 * Registration response made of the consume number and a RegisterData parsed from the data object.
 */
package com.qihoo360.accounts.json;

import org.json.JSONObject;

public class RegisterResult extends ResponseBase {

    public int            consume;

    // 注册返回的数据
    public RegisterData data;

    @Override
    public void parseJson(JSONObject json) {
        super.parseJson(json);
        if (null != json) {
            consume = json.optInt("consume");
            // A RegisterData is created even when there is no data object; its own fields then
            // stay null.
            data = new RegisterData();
            data.parseJson(json.optJSONObject("data"));
        }
    }
}
