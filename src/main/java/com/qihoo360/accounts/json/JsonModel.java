/*
 * Base for models filled from JSON: parse turns text into a JSONObject and hands it to the
 * subclass's parseJson.
 */
package com.qihoo360.accounts.json;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonModel {
    private static final String TAG = "ACCOUNT.Jsonable";

    public final boolean parse(String json) {
        JSONObject jsonObj = null;
        boolean ret = false;
        try {
            jsonObj = new JSONObject(json);
        } catch (JSONException e) {
        }
        // Malformed text returns false without calling parseJson, so the fields keep their old
        // values; for example, parse("abc") gives false.
        if (null == jsonObj) {
            return ret;
        }
        parseJson(jsonObj);
        ret = true;
        return ret;
    }

    public abstract void parseJson(JSONObject json);
}
