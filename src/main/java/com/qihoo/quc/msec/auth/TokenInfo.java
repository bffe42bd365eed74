/*
 * Parses a token response: after the base parse, it reads the serial number, token seed,
 * timestamp, lock flags and qid from a nested "data" object. Every field is required.
 */
package com.qihoo.quc.msec.auth;

import com.qihoo.quc.msec.common.CodedException;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenInfo extends BaseResponse {
    final AccountProxy client;

    private String serialNum;

    private String mobileTokenSeed;

    private long timeStamp;

    private boolean prefixFlag;

    private boolean staticPwdLocked;

    private boolean accountLocked;

    private String qid;

    public TokenInfo(AccountProxy client) {
        super(client);
        this.client = client;
    }

    @Override
    public BaseResponse parse(String content) throws CodedException {
        super.parse(content);

        try {
            // This local variable shadows the inherited field and holds the "data" object nested
            // inside it.
            JSONObject data = this.data.getJSONObject("data");
            // Fields are assigned in order, so a missing later field still raises the "-1"
            // CodedException but leaves the earlier fields set on this instance.
            serialNum = data.getString("serial_num");
            mobileTokenSeed = data.getString("mobile_token_seed");
            timeStamp = data.getLong("time_stamp");

            prefixFlag = data.getBoolean("prefix_flag");
            staticPwdLocked = data.getBoolean("static_pwd_locked");
            accountLocked = data.getBoolean("account_locked");
            qid = data.getString("qid");

            return this;
        } catch (JSONException e) {
            e.printStackTrace();
            throw new CodedException("-1", "返回数据:" + content + " 解析错误");
        }
    }

    public String getSerialNum() {
        return serialNum;
    }

    public String getMobileTokenSeed() {
        return mobileTokenSeed;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public boolean isPrefixFlag() {
        return prefixFlag;
    }

    public boolean isStaticPwdLocked() {
        return staticPwdLocked;
    }

    public boolean isAccountLocked() {
        return accountLocked;
    }

    public String getQid() {
        return qid;
    }
}
