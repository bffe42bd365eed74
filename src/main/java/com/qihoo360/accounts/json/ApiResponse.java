/*
 * Response model whose payload type is chosen at construction. After ResponseBase parses the
 * shared part, parseJson reads the consume number and then the value under dataKey into the one
 * field that responseType selects. The map and the extra map are held for callers and are not
 * touched by parsing.
 */
package com.qihoo360.accounts.json;

import com.qihoo360.accounts.api.ResponseType;

import java.util.Map;

import org.json.JSONObject;

public class ApiResponse extends ResponseBase {
    private ResponseType responseType;

    private Map          map;

    private JSONObject   jsonData;

    private boolean      boolData;

    private String       stringData;

    private int          intData;

    private Map          extraMap;

    private String       extraText;

    /**
     * Key of the payload: "data" unless setDataKey replaced it, and a change takes effect only if
     * it is made before parseJson.
     */
    private String       dataKey = "data";

    int                  consume;

    private String       extraLabel;

    public ApiResponse() {
        responseType = ResponseType.RESPONSE_JSONOBJECT;
    }

    public ApiResponse(ResponseType type) {
        responseType = type;
    }

    public ResponseType getResponseType() {
        return responseType;
    }

    public void setMap(Map m) {
        map = m;
    }

    @Override
    public void parseJson(JSONObject json) {
        super.parseJson(json);
        if (null != json) {
            consume = json.optInt("consume");
            // With RESPONSE_INT and {"consume":3,"data":"7"}, consume is 3 and intData is 7, since
            // optInt coerces numeric strings; a missing key leaves 0, "", false or null, and a
            // type with no case here fills no payload field.
            switch (responseType) {
                case RESPONSE_BOOL:
                    boolData = json.optBoolean(dataKey);
                    break;
                case RESPONSE_STRING:
                    stringData = json.optString(dataKey);
                    break;
                case RESPONSE_INT:
                    intData = json.optInt(dataKey);
                    break;
                case RESPONSE_JSONOBJECT:
                    jsonData = json.optJSONObject(dataKey);
                    break;
            }
        }
    }

    public int getIntData() {
        return intData;
    }

    public void setDataKey(String key) {
        // A null key is ignored, keeping the previous key.
        if (null != key) {
            dataKey = key;
        }
    }

    public void setExtraMap(Map m) {
        extraMap = m;
    }

    public boolean isBoolData() {
        return boolData;
    }

    public String getStringData() {
        return stringData;
    }

    public JSONObject getJsonData() {
        return jsonData;
    }

    public Map getMap() {
        return map;
    }

    public Map getExtraMap() {
        return extraMap;
    }
}
