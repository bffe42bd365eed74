/*
 * Phone number model read from a JSON object's zone and number keys; missing keys become empty
 * strings.
 */
package com.qihoo360.accounts.json;

import org.json.JSONObject;

public class MobileInfo extends JsonModel {

    public String zone;

    public String number;

    @Override
    public void parseJson(JSONObject json) {
        if (null != json) {
            zone = json.optString("zone");
            number = json.optString("number");
        }
    }

}
