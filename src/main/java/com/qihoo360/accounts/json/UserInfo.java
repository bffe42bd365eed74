/*
 * Account profile model filled from a JSON object: string and int fields come from fixed keys, a
 * nested MobileInfo comes from secmobile, and the source object is kept as json.
 */
package com.qihoo360.accounts.json;

import org.json.JSONObject;

public class UserInfo extends JsonModel {

    public String qid;

    public String username;

    public String loginEmail;

    public String nickname;

    public String qParam;

    public String tParam;

    public String headPic;

    public int    headFlag;

    public MobileInfo secMobile;

    public String secEmail;

    public JSONObject json;

    @Override
    public void parseJson(JSONObject json) {
        if (null != json) {
            qid = json.optString("qid");
            username = json.optString("username");
            loginEmail = json.optString("loginemail");
            nickname = json.optString("nickname");
            qParam = json.optString("q");
            tParam = json.optString("t");
            headPic = json.optString("head_pic");
            headFlag = json.optInt("head_flag");
            // secMobile is always created once json is non-null; without a secmobile object, its
            // zone and number stay null.
            secMobile = new MobileInfo();
            secMobile.parseJson(json.optJSONObject("secmobile"));
            secEmail = json.optString("secemail");
            // Keeps a reference to the parsed object itself, so later changes to that object show
            // through this field.
            this.json = json;
        }
    }
}
