/*
 * Holds the fields of a signed-in account and converts them into an account object, packing the
 * profile fields into a Bundle.
 */
package com.qihoo360.accounts.internal.model;

import android.os.Bundle;

import com.qihoo360.accounts.QihooAccount;

import org.json.JSONObject;

public class TokenInfo {
    public String qid;
    public String q; // [sign]
    public String t; // [token]
    public String username;
    public String nickname;
    public String avatorUrl;
    public boolean avatorFlag;
    public String secMobile;
    public String secPhoneZone;
    public String secEmail;
    public String loginEmail;
    public JSONObject extraInfo;

    public String userId;
    public String sessionId;
    public String appId;

    /**
     * Only the username, login email, secure mobile, nickname, avatar URL and avatar flag go into
     * the Bundle, and the flag becomes the string "1" or "0". secPhoneZone, secEmail, userId and
     * sessionId are not carried over. extraInfo is passed on as the same object reference.
     */
    public QihooAccount toQihooAccount() {
        Bundle b = new Bundle();
        b.putString("key_username", username);
        b.putString("key_loginemail", loginEmail);
        b.putString("key_secmobile", secMobile);
        b.putString("key_nickname", nickname);
        b.putString("key_avatorurl", avatorUrl);
        b.putString("key_avatorflag", avatorFlag ? "1" : "0");
        QihooAccount account = new QihooAccount(appId, qid, q, t, false, b);
        account.extraJson = extraInfo;
        return account;
    }

    public String toString() {
        return "token info={qid=" + qid + ", q=" + q + ", t=" + t + "}";
    }
}
