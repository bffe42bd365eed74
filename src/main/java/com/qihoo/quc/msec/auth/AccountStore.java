/*
 * Persists one account slot in a preferences file named after the slot, and fetches or refreshes
 * the slot's data through AccountProxy. Server JSON flows into saveUserInfo, saveSecurityInfo,
 * saveQAndT and setLoginRecords. Keys in encryptedKeys are encrypted with the device key on write
 * and decrypted by getStoredValue on read. The time offset to the server lives in global
 * preferences, so every slot shares it. generateToken combines the decrypted seed with
 * server-adjusted minutes, and fetchByQid sends that token; refreshUser tries the Q/T lookup first
 * and falls back to fetchByQid on a CodedException.
 */
package com.qihoo.quc.msec.auth;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.qihoo.quc.msec.R;
import com.qihoo.quc.msec.SystemApplication;
import com.qihoo.quc.msec.common.AccountBindException;
import com.qihoo.quc.msec.common.CodedException;
import com.qihoo.quc.msec.util.CryptoUtils;
import com.qihoo.quc.msec.util.MaskUtils;
import com.qihoo.quc.msec.util.OtpUtils;
import com.qihoo.quc.msec.util.UiUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Per-slot account storage in one SharedPreferences file; keys listed in encryptedKeys are stored
 * encrypted with a device-derived key.
 */
public class AccountStore {
    /**
     * 账号信息加密的密码
     */
    public static String cryptoKey = UiUtils.getDeviceKey(SystemApplication.getInstance().getApplicationContext());

    /**
     * 哪些字段是需要加密的
     */
    public static final Map encryptedKeys = new HashMap();

    static {
        // Only these keys go through encryption in putEncrypted and getStoredValue; qid, head_pic,
        // head_flag, username, loginemail_status and verify are stored as plain text.
        encryptedKeys.put("Q", true);
        encryptedKeys.put("T", true);
        encryptedKeys.put("account", true);
        encryptedKeys.put("loginemail", true);
        encryptedKeys.put("secemail", true);
        encryptedKeys.put("secmobile", true);
        encryptedKeys.put("loginRecords", true);
    }

    private final static String TAG = "UserProxy";
    /**
     * Passed as the count argument to getUserLoginRecords.
     */
    private static final String loginRecordCount = "10";

    /**
     * Shared by most setters, so each commit writes every put made through this editor since the
     * last commit.
     */
    SharedPreferences.Editor editor;
    private SharedPreferences prefs;
    private AccountProxy apiClient;

    private String prefsName;
    public AccountStore(String prefsName) {
        init(prefsName);
    }

    /**
     * Only stages the value on the shared editor; callers must commit afterwards.
     */
    private SharedPreferences.Editor putEncrypted(String key, String value) {
        String raw = value;

        if (isEncryptedKey(key)) {
            raw = CryptoUtils.encrypt(value, AccountStore.cryptoKey);
        }

        return editor.putString(key, raw);
    }

    /**
     * Keys absent from encryptedKeys count as plain text.
     */
    private boolean isEncryptedKey(String key) {
        boolean result = false;
        if(AccountStore.encryptedKeys.get(key)!= null)
        {
            result = (Boolean)AccountStore.encryptedKeys.get(key);
        }
        return result;
    }

    /**
     * 初始化apiclient、SharePreferences
     *
     * @param prefsName SharePreferences文件名
     */
    private void init(String prefsName) {
        // The file name is the slot name, e.g. "user2"; an invalid_user store gets its own file as
        // well.
        prefs = SystemApplication.getInstance().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        apiClient = new AccountProxy();
        editor = prefs.edit();
        this.prefsName = prefsName;
    }

    /**
     * 返回解密之后的值
     */
    private String getStoredValue(String key) {
        // A missing key gives "", and an encrypted value that decrypts to null is also turned into
        // "", so callers never see null.
        String value = prefs.getString(key, "");

        if (isEncryptedKey(key) && !TextUtils.isEmpty(value)) {
            value = CryptoUtils.decrypt(value, AccountStore.cryptoKey);
            if (value == null) {
                value = "";
            }
        }

        return value;
    }

    public String getPrefsName() {
        return prefsName;
    }

    /**
     * 根据服务器时间设置与本地时间的差值
     *
     * @param serverTime 服务器时间(单位秒)
     */
    public void setServerTime(long serverTime) {
        // Example: server time 1000 and device time 940 give a delta of 60. A non-positive server
        // time leaves the saved offset unchanged.
        final long currentDeviceTime = new Date().getTime() / 1000;
        if (serverTime > 0) {
            long delta = serverTime - currentDeviceTime;
            setRelativeTime(delta);
        }
    }

    /**
     * 设置verifyType
     */
    public void setVerify(String vt) {
        editor.putString("verify", vt);
        editor.commit();
    }

    public void setLoginRecords(JSONArray loginRecords) {
        // A null or empty array is ignored, so previously saved records stay.
        if (loginRecords == null || loginRecords.length() == 0) {
            return;
        }
        putEncrypted("loginRecords", loginRecords.toString());
        editor.commit();
    }

    /**
     * 根据服务器返回来的JSON，存储用户信息
     *
     * @throws JSONException
     */
    public void saveUserInfo(JSONObject info) throws JSONException {
        // getString throws JSONException when qid, head_pic, username, nickname or loginemail is
        // missing, before anything is written.
        final String qid = info.getString("qid");
        final String headPic = info.getString("head_pic");
        final String headFlag = info.optString("head_flag", "");
        final String username = info.getString("username");
        final String nickname = info.getString("nickname");
        final String loginEmail = info.getString("loginemail");

        final JSONObject secMobile = info.optJSONObject("secmobile");
        final String secMobileNumber;
        if(secMobile == null)
        {
            secMobileNumber = "";
        }
        else
        {
            secMobileNumber = secMobile.getString("number");
        }

        String account;
        // The shown account is the username unless it is empty or starts with the tested prefix.
        // In that case it is the masked login email if present, otherwise the masked security
        // mobile, otherwise the raw username.
        if (username.startsWith("360U") || username.isEmpty())
        {

            if (!loginEmail.isEmpty())
            {
                account = MaskUtils.maskEmail(loginEmail);
            } else if (!secMobileNumber.isEmpty()) {
                account = MaskUtils.maskMobile(secMobileNumber);
            }
            else
            {
                account = username;
            }
        }
        else
        {
            account = username;
        }

        // Nothing has been staged yet, so this rejection leaves the stored user unchanged.
        if(UiUtils.isAnyEmpty(qid, headPic, account))
        {
            throw new IllegalArgumentException();
        }

        putEncrypted("qid", qid);
        putEncrypted("head_pic", headPic);
        putEncrypted("head_flag", headFlag);
        putEncrypted("account", account);
        putEncrypted("username", username);
        putEncrypted("loginemail", loginEmail);
        editor.commit();

        // Security info is saved only when all three of its fields are present, and Q/T only when
        // both are present.
        if (info.has("loginemail_status") && info.has("secemail") && info.has("secmobile")) {
            saveSecurityInfo(info);
        }

        if (info.has("Q") && info.has("T")) {
            saveQAndT(info);
        }

        if (info.has("static_pwd_locked")) {
            setPwdLocked(info.getBoolean("static_pwd_locked"));
        }

        if (info.has("account_locked")) {
            setAccountLocked(info.getBoolean("account_locked"));
        }
    }

    /**
     * 设置绑定过app
     */
    public void setAppBind(boolean result) {
        editor.putBoolean("app_bind", result);
        editor.commit();
    }

    /**
     * 获得存储key的值
     */
    public String getValue(String key) {
        return getStoredValue(key);
    }

    /**
     * 设置当前时间与服务器时间的差值，为服务器时间-当前时间
     *
     * @param delta 此差值(单位秒)
     */
    public void setRelativeTime(long delta) {
        // Written to global preferences rather than this slot's file, so clearAll does not remove
        // it.
        SharedPreferences.Editor prefsEditor = SystemApplication.getGlobalPreferences().edit();
        prefsEditor.putLong("relative_time", delta);
        prefsEditor.commit();
    }

    public void saveSecurityInfo(JSONObject info)
    {
        // optString yields "" for missing fields, so absent values overwrite stored ones with
        // empty strings.
        final String loginEmailStatus = info.optString("loginemail_status");
        String secEmail = info.optString("secemail");
        final JSONObject secMobile = info.optJSONObject("secmobile");

        final String secMobileNumber;
        if(secMobile == null)
        {
            secMobileNumber = "";
        }
        else
        {
            secMobileNumber = secMobile.optString("number");
        }

        putEncrypted("loginemail_status", loginEmailStatus);
        putEncrypted("secemail", secEmail);
        putEncrypted("secmobile", secMobileNumber);
        editor.commit();
    }

    /**
     * 设置是否显示登陆设备信息
     * @param result
     */
    public void setLoginRecordShow(boolean result) {
        editor.putBoolean("login_record_show", result);
        editor.commit();
    }

    /**
     * 是否绑定过app
     */
    public boolean isAppBind() {
        return prefs.getBoolean("app_bind", false);
    }

    public void setSecMobile(String secMobile) {
        putEncrypted("secmobile", secMobile);
        editor.commit();
    }

    public void saveQAndT(JSONObject info) throws JSONException {
        final String Q = info.getString("Q");
        final String T = info.getString("T");

        putEncrypted("Q", Q);
        putEncrypted("T", T);
        editor.commit();
    }

    /**
     * 设置账号加锁状态
     */
    public void setAccountLocked(boolean isLocked) {
        editor.putBoolean("account_locked", isLocked);
        editor.commit();
    }

    /**
     * 是否设置了头像
     */
    public boolean isHeadFlagSet() {
        // Reads head_flag as plain text and treats only "1" as set.
        return getStoredValue("head_flag").equals("1");
    }

    /**
     * 设置seed
     */
    public void setSeed(String seed){
        // Always encrypted, even though "seed" is not in encryptedKeys, so it must be read through
        // getSeed rather than getValue.
        String value = CryptoUtils.encrypt(seed, cryptoKey);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("seed", value);
        editor.commit();
    }

    /**
     * 设置静态密码状态是否加锁
     */
    public void setPwdLocked(boolean isLocked) {
        editor.putBoolean("pwd_locked", isLocked);
        editor.commit();
    }

    /**
     * 是否显示登陆设备信息
     */
    public boolean isLoginRecordShown() {
        // Defaults to true when never set.
        return prefs.getBoolean("login_record_show", true);
    }

    /**
     * 获取verifyType
     */
    public String getVerify() {
        return prefs.getString("verify", "");
    }

    public void setSerialNum(String serialNum) {
        String value = CryptoUtils.encrypt(serialNum, cryptoKey);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("serial_num", value);
        editor.commit();
    }

    public void setTokenPrefixFlag(boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("token_prefix_flag", value);
        editor.commit();
    }

    /**
     * 获得账号加锁状态
     */
    public boolean isAccountLocked() {
        return prefs.getBoolean("account_locked", false);
    }

    /**
     * 获得静态密码状态是否加锁
     */
    public boolean isPwdLocked() {
        return prefs.getBoolean("pwd_locked", false);
    }

    /**
     * 登录成功后获得用户信息
     */
    public HashMap getUserMap() {
        HashMap user = null;
        HashMap info = new HashMap();
        String qid = getStoredValue("qid");
        // Returns null when no qid is stored, which fetchByQid treats as an unbound slot.
        if (!qid.equals("")) {
            try {
                info.put("qid", qid);
                info.put("account", getStoredValue("account"));
                info.put("username", getStoredValue("username"));
                info.put("head_pic", getStoredValue("head_pic"));
                info.put("loginemail", getStoredValue("loginemail"));
                info.put("loginemail_status", getStoredValue("loginemail_status"));
                info.put("secemail", getStoredValue("secemail"));
                info.put("secmobile", getStoredValue("secmobile"));
                user = info;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return user;
    }

    /**
     * 获得用户Q、T
     */
    public HashMap getQAndTMap() {
        final HashMap info;
        final String Q = getStoredValue("Q");
        final String T = getStoredValue("T");
        // Returns null unless both values are non-empty after decryption.
        if (Q.equals("") || T.equals("")) {
            info = null;
        } else {
            info = new HashMap();
            info.put("Q", Q);
            info.put("T", T);
        }

        return info;
    }

    /**
     * 获得登陆设备信息
     */
    public JSONArray getLoginRecords() {
        final String loginRecords = getStoredValue("loginRecords");
        JSONArray array;

        try {
            // When nothing is stored, the empty string fails to parse and the method returns null.
            array = new JSONArray(loginRecords);
        } catch (JSONException e) {
            e.printStackTrace();
            array = null;
        }
        return array;
    }

    /**
     * 最后用户登录的手机机型
     */
    public String getProductName() {
        String loginRecords = getStoredValue("loginRecords");
        String log = SystemApplication.getInstance().getString(R.string.login_record_location_null);

        if (!TextUtils.isEmpty(loginRecords)) {
            JSONArray logRecord = new JSONArray();
            try {
                logRecord = new JSONArray(loginRecords);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // 最近一次登录
            JSONObject loginObj = logRecord.optJSONObject(0);
            // Only the first record is read, and its product_name replaces the default text when
            // non-empty.
            String productName = loginObj.optString("product_name");
            if (!TextUtils.isEmpty(productName)) {
                log = productName;
            }
        }

        return log;
    }

    /**
     * 清除本地文件中存储的所有信息
     */
    public void clearAll() {
        // Removes every key in this slot's file, including the seed, serial number and bind state.
        editor.clear().commit();
    }

    public void refreshUser() throws AccountBindException, CodedException, JSONException {
        try {
            // Only a CodedException from the Q/T path leads to the qid path; other exceptions
            // propagate.
            fetchByQAndT();
        } catch (CodedException e) {
            fetchByQid();
        }
    }

    /**
     * 使用Q、T获取userInfo
     *
     * @throws CodedException
     * @throws JSONException
     * @throws AccountBindException
     */
    public JSONObject fetchByQAndT() throws AccountBindException, CodedException, JSONException {
        HashMap qAndT = getQAndTMap();

        // No Q/T means the slot is treated as unbound and no request is made.
        if (qAndT == null) {
            throw new AccountBindException();
        }


        JSONObject info = apiClient.getUserInfo(qAndT);
        saveUserInfo(info);
        return info;
    }

    /**
     * 使用qid、动态口令和serial_num获取userInfo
     *
     * @throws CodedException
     * @throws JSONException
     * @throws AccountBindException
     */
    public JSONObject fetchByQid() throws AccountBindException, CodedException, JSONException {
        HashMap user = getUserMap();
        if(user == null)
        {
            throw new AccountBindException();
        }

        String qid = (String) user.get("qid");

        JSONObject info;
        // The token and serial number are computed from local state before the request; an empty
        // seed gives the token "000000".
        String token = generateToken();
        String sn = getSerialNumValue();
        try {
            info = apiClient.getUserByMobileToken(qid, token, sn);
        } catch (CodedException e) {
            // Errors that AccountProxy.isBindInvalidError accepts are reported as
            // AccountBindException; all others are rethrown unchanged.
            if (AccountProxy.isBindInvalidError(e)) {
                throw new AccountBindException();
            }
            throw e;
        }
        saveUserInfo(info);
        return info;
    }

    /**
     * 用用户Q、T获取并保存登陆设备信息
     *
     * @throws CodedException
     */
    public void fetchLoginRecords() throws CodedException {
        JSONArray records = apiClient.getUserLoginRecords(getQAndTMap(), loginRecordCount);
        setLoginRecords(records);
    }

    /**
     * getTimeOffset()的值，单位分钟
     */
    public long getTimeOffsetMinutes() {
        // Worked example: relative_time 60 and device time 1,000,000 s give server time 1,000,060,
        // offset 999,700 and 16,661 minutes, which generateToken passes as hex "4115".
        return getTimeOffset() / 60;
    }

    /**
     * 当前服务器时间减去360秒,单位秒
     */
    public long getTimeOffset() {
        return getCurrentServerTime() - 360;
    }

    public long getCurrentServerTime() {
        return SystemApplication.getGlobalPreferences().getLong("relative_time", 0)
                + (new Date().getTime()) / 1000;
    }

    /**
     * 生成6位数字token
     */
    public String generateToken() {
        String seed = getSeed();
        String value = "000000";
        if(!UiUtils.isAnyEmpty(seed))
        {
            String hex = Long.toHexString(getTimeOffsetMinutes()).toUpperCase();
            value = OtpUtils.generate(seed, hex, 6);
        }

        return value;
    }

    /**
     * 从服务器同步时间
     *
     * @throws CodedException
     */
    public void syncServerTime() throws CodedException {
        long serverTime = apiClient.getServerTime();
        setServerTime(serverTime);
    }

    /**
     * 用用户Q、T同步令牌状态
     *
     * @throws CodedException
     */
    public void syncTokenStatus() throws CodedException {
        long serverTime = apiClient.syncTokenStatus(getQAndTMap());
        setServerTime(serverTime);
        // A positive server time marks the slot as bound; any other value clears app_bind and
        // leaves the time offset unchanged.
        setAppBind(serverTime > 0);
    }

    public String getSeed() {
        final String seed = prefs.getString("seed", "");
        if (!seed.isEmpty()) {
            // Read through this method rather than getValue, because the stored value is always
            // encrypted.
            return CryptoUtils.decrypt(seed, cryptoKey);
        }
        return seed;
    }

    public boolean isTokenPrefixFlag() {
        return prefs.getBoolean("token_prefix_flag", false);
    }

    public String getSerialNumValue() {
        final String serialNum = prefs.getString("serial_num", "");
        String result = "";
        try {
            // Any decrypt exception is printed and an empty string is returned.
            result = CryptoUtils.decrypt(serialNum, cryptoKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
