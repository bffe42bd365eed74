/*
 * Client for the account service's request endpoint. Each public method names a service method,
 * fills a form map, sends it with an AccountRequest built on the application instance, and passes
 * the response body to one of the parse helpers. The helpers use BaseResponse or a subclass, which
 * throws CodedException on an empty body, bad JSON or a non-"0" errno, so a failed reply never
 * reaches the caller as data. Session-bound calls take the caller's header map. login and
 * getUserInfo also copy the Q and T response headers into the returned JSON. No per-call state is
 * kept, so the calls need no fixed order.
 */
package com.qihoo.quc.msec.auth;

import android.text.TextUtils;
import android.util.Log;

import com.qihoo.quc.msec.SystemApplication;
import com.qihoo.quc.msec.common.AccountConfig;
import com.qihoo.quc.msec.common.CodedException;
import com.qihoo.quc.msec.util.AccountRequest;
import com.qihoo.quc.msec.util.UiUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AccountProxy {
    /**
     * Server error numbers are kept as strings because BaseResponse passes errno to CodedException
     * as a string, and getCode is compared against them.
     */
    public static final String errnoAppNotBound    = "1010011";
    public static final String errnoBoundElsewhere = "1010012";
    public static final String errnoNoAccount      = "1010015";
    /**
     * bindApp turns its int type into text with "" + type, so passing typeSms sends code_type "2".
     */
    public static final int typeNormal = 0;
    public static final int typeQr     = 1;
    public static final int typeSms    = 2;
    public static final int typeSecWay = 3;

    /**
     * contains relies on String.equals, so a code must match exactly: "1010012" matches, but "
     * 1010012" or an int 1010012 does not.
     */
    public static final List bindInvalidErrnos = Arrays.asList(
            errnoAppNotBound,
            errnoBoundElsewhere,
            errnoNoAccount);

    /**
     * True when the error's code equals one of the error numbers listed above.
     */
    public static boolean isBindInvalidError(CodedException e) {
        // A CodedException whose code is null gives false, because the list holds no null entry.
        return bindInvalidErrnos.contains(e.getCode());
    }

    private static final String logTag = "QucProxy";

    private String baseUrl = "";

    /**
     * The URL is assembled from AccountConfig's mutable statics when the proxy is constructed, so
     * changing passportScheme or passportHost later does not update an existing proxy.
     */
    public AccountProxy() {
        baseUrl = AccountConfig.passportScheme + "://"
                + AccountConfig.passportHost + AccountConfig.requestPath;
    }

    /**
     * Runs the shared errno check first, then returns the object stored under dataKey in the
     * top-level reply. A missing or non-object value throws CodedException "-1".
     */
    private JSONObject parseJsonObject(String body, String dataKey)
            throws CodedException {
        JsonObjectResponse response = new JsonObjectResponse(this, dataKey);
        response.parse(body);
        return response.object;
    }

    /**
     * With hasData true it returns the object under the "data" key. With hasData false it only
     * runs the errno check and returns null.
     */
    private JSONObject parseResponse(String body, boolean hasData)
            throws CodedException {
        if (hasData) {
            return parseJsonObject(body, "data");
        }
        new BaseResponse(this).parse(body);
        return null;
    }

    /**
     * SecurityInfo parses the whole body itself; this helper only builds it and returns it.
     */
    private SecurityInfo parseSecWays(String body)
            throws CodedException {
        SecurityInfo response = new SecurityInfo(this);
        response.parse(body);
        return response;
    }

    /**
     * Same pattern as parseJsonObject, but an array is required under dataKey.
     */
    private JSONArray parseJsonArray(String body, String dataKey)
            throws CodedException {
        JsonArrayResponse response = new JsonArrayResponse(this, dataKey);
        response.parse(body);
        return response.array;
    }

    /**
     * The returned object exposes vt and istrust, which are read from the top level of the reply,
     * not from a "data" object.
     */
    private SecWayResponse parseSecWayCheck(String body)
            throws CodedException {
        SecWayResponse response = new SecWayResponse(this);
        response.parse(body);
        return response;
    }

    /**
     * Reads the boolean from the top-level reply object. org.json's getBoolean also accepts the
     * strings "true" and "false".
     */
    private boolean parseBoolean(String body, String dataKey)
            throws CodedException {
        BooleanResponse response = new BooleanResponse(this, dataKey);
        response.parse(body);
        return response.result;
    }

    /**
     * Returns whatever StringValueResponse stores in value after parsing the body with dataKey.
     */
    private String parseString(String body, String dataKey)
            throws CodedException {
        StringValueResponse response = new StringValueResponse(this, dataKey);
        response.parse(body);
        return response.value;
    }


    /**
     * Sends the verification type, code and token with the caller's headers. A reply lacking vt or
     * istrust throws "-1".
     */
    public SecWayResponse checkSecWay(String vtype, String vc, String vt, HashMap headerValues)
            throws CodedException {
        String service = "AccountToken.checkSecWay";
        HashMap formValues = new HashMap();
        formValues.put("vtype", vtype);
        formValues.put("vc", vc);
        formValues.put("vt", vt);

        AccountRequest request = new AccountRequest(SystemApplication.getInstance(), service, formValues, headerValues, null);
        String body = request.execute().body;
        return parseSecWayCheck(body);
    }

    /**
     * vt is added only when it is non-empty, so a null or "" vt leaves the field out entirely. The
     * body is handed to TokenInfo to parse.
     */
    public TokenInfo modifyMobile(HashMap headerValues, String newmobile, String vc, String vt)
            throws CodedException {
        String service = "AccountToken.modifyMobile";
        HashMap formValues = new HashMap();
        formValues.put("vc", vc);
        formValues.put("newmobile", newmobile);
        if(!TextUtils.isEmpty(vt)) {
            formValues.put("vt", vt);
        }
        AccountRequest request = new AccountRequest(SystemApplication.getInstance(), service, formValues, headerValues, null);
        String body = request.execute().body;
        TokenInfo info = new TokenInfo(this);
        info.parse(body);

        Log.d("TAG", "modifyMobile response received");
        return info;
    }

    /**
     * Both config keys go out in a single ckeys field, separated by a semicolon. No session
     * headers are sent.
     */
    public QrCodeInfo getPageConfig()
            throws CodedException {
        String service = "AccountToken.getPageConfigInfo";
        HashMap formValues = new HashMap();
        formValues.put("ckeys", "qrcode_guide;qrcode_scan");
        AccountRequest request = new AccountRequest(SystemApplication.getInstance(), service, formValues, null, null);
        String body = request.execute().body;
        QrCodeInfo info = new QrCodeInfo(this);
        info.parse(body);
        return info;
    }

    /**
     * Returns the value that parseString extracts for the "vt" key.
     */
    public String checkOldMobile(HashMap headerValues, String vc)
            throws CodedException {
        String service = "AccountToken.checkOldMobile";
        HashMap formValues = new HashMap();
        formValues.put("vc", vc);
        AccountRequest request = new AccountRequest(SystemApplication.getInstance(), service, formValues, headerValues, null);
        String body = request.execute().body;
        Log.d("TAG", "checkOldMobile response received");
        return parseString(body, "vt");
    }

    /**
     * The password passes through UiUtils.encode, while the username is sent as given. The user
     * object is taken from the reply's "user" key, not from "data".
     */
    public JSONObject login(String username, String password)
            throws CodedException {
        String service = "UserIntf.login";

        HashMap formValues = new HashMap();
        formValues.put("username", username);
        formValues.put("password", UiUtils.encode(password));
        formValues.put("head_type", "b");
        formValues.put("is_keep_alive", "1");
        formValues.put("ignore_captcha", "1");
        formValues.put("sec_type", "data");

        AccountRequest request = new AccountRequest(SystemApplication.getInstance(), service, formValues, null, null);
        String body = request.execute().body;
        Map headers = request.getResponseHeaders();
        JSONObject json = parseJsonObject(body, "user");
        // Q and T are merged into the result only when both headers are present. If either is
        // missing, the user object is returned without them.
        if (headers.containsKey("Q") && headers.containsKey("T")) {
            try {
                json.put("Q", headers.get("Q"));
                json.put("T", headers.get("T"));
            } catch (Exception e) {
                throw new CodedException("-1", "登录错误");
            }
        }
        return json;
    }

    /**
     * The phone argument is sent under the field name qid, and the token is encoded first. The
     * result is the "data" object.
     */
    public JSONObject getUserByMobileToken(String phone, String token, String serialnum)
            throws CodedException {
        String service = "AccountToken.getUserByMobileToken";

        HashMap formValues = new HashMap();
        formValues.put("qid", phone);
        formValues.put("token", UiUtils.encode(token));
        formValues.put("serial_num", serialnum);
        formValues.put("head_type", "b");

        AccountRequest request = new AccountRequest(SystemApplication.getInstance(), service, formValues, null, null);
        String body = request.execute().body;
        return parseResponse(body, true);
    }

    /**
     * Sends only head_type with the caller's headers and returns the "data" object. Q and T are
     * merged under the same both-present rule as login, and a failure becomes "-1" with a Q/T
     * error message.
     */
    public JSONObject getUserInfo(HashMap headerValues)
            throws CodedException {
        String service = "CommonAccount.getUserInfo";
        HashMap formValues = new HashMap();
        formValues.put("head_type", "b");
        AccountRequest request = new AccountRequest(SystemApplication.getInstance(), service, formValues, headerValues, null);
        String body = request.execute().body;
        Map headers = request.getResponseHeaders();
        JSONObject json = parseResponse(body, true);
        if (headers.containsKey("Q") && headers.containsKey("T")) {
            try {
                json.put("Q", headers.get("Q"));
                json.put("T", headers.get("T"));
            } catch (Exception e) {
                throw new CodedException("-1", "返回QT错误");
            }
        }
        return json;
    }

    /**
     * code is sent as given, and type is sent as decimal text in code_type.
     */
    public JSONObject bindApp(HashMap headerValues, String code, int type)
            throws CodedException {
        String service = "AccountToken.bindApp";

        HashMap formValues = new HashMap();
        formValues.put("code_type", "" + type);
        formValues.put("code", code);

        AccountRequest request = new AccountRequest(SystemApplication.getInstance(), service, formValues, headerValues, null);
        String body = request.execute().body;
        return parseResponse(body, true);
    }

    /**
     * Both vt and the new password are encoded. vt goes out under the field name token.
     */
    public JSONObject changePwd(HashMap headerValues, String vt, String newPwd)
            throws CodedException {
        String service = "AccountToken.changePwd";

        HashMap formValues = new HashMap();
        formValues.put("token", UiUtils.encode(vt));
        formValues.put("newpwd", UiUtils.encode(newPwd));

        AccountRequest request = new AccountRequest(SystemApplication.getInstance(), service, formValues, headerValues, null);
        String body = request.execute().body;
        return parseResponse(body, true);
    }

    /**
     * Only the errno check is run, and nothing is returned.
     */
    public void crashLog(String crashReport)
            throws CodedException {
        String service = "AccountToken.crashLog";

        HashMap formValues = new HashMap();
        formValues.put("msg", crashReport);

        AccountRequest request = new AccountRequest(SystemApplication.getInstance(), service, formValues, null, null);
        String body = request.execute().body;
        parseResponse(body, false);
    }

    /**
     * Sends code and qid with the caller's headers. The call either completes silently or throws.
     */
    public void upLoadLoginQrcodeInfo(String qid, String code, HashMap headers)
            throws CodedException {
        String service = "CommonAccount.upLoginQrcodeInfo";
        HashMap formValues = new HashMap();
        formValues.put("code", code);
        formValues.put("qid", qid);
        AccountRequest request = new AccountRequest(SystemApplication.getInstance(),
                service, formValues, headers, null);
        String body = request.execute().body;
        parseResponse(body, false);
    }

    /**
     * The password is sent as given here, whereas login passes it through UiUtils.encode.
     */
    public void checkAccountPwd(String password, HashMap headers)
            throws CodedException {
        String service = "CommonAccount.checkAccountPwd";
        HashMap formValues = new HashMap();
        formValues.put("password", password);
        AccountRequest request = new AccountRequest(SystemApplication.getInstance(),
                service, formValues, headers, null);
        String body = request.execute().body;
        parseResponse(body, false);
    }

    /**
     * forLogin true sends condition "1", and false sends "2".
     */
    public void sendSmsCode(String account, boolean forLogin)
            throws CodedException {
        String service = "CommonAccount.sendSmsCode";
        HashMap formValues = new HashMap();
        formValues.put("account", account);
        formValues.put("condition", forLogin? "1" : "2");
        AccountRequest request = new AccountRequest(SystemApplication.getInstance(),
                service, formValues, null, null);
        String body = request.execute().body;
        parseResponse(body, false);
    }

    /**
     * Sends an empty form and reads time_stamp from the "data" object. A missing or non-numeric
     * value throws "-1", and so does a value of zero or below. For example, time_stamp 0 passes
     * getLong but fails the > 0 test.
     */
    public long getServerTime()
            throws CodedException {
        String service = "AccountToken.getServerTime";
        HashMap formValues = new HashMap();
        AccountRequest request = new AccountRequest(SystemApplication.getInstance(),
                service, formValues, null, null);
        String body = request.execute().body;
        JSONObject json = parseResponse(body, true);
        long timeStamp = 0;
        try {
            timeStamp = json.getLong("time_stamp");
        } catch (JSONException e) {
            throw new CodedException("-1", "服务端时间错误");
        }
        if(timeStamp > 0) {
            return timeStamp;
        }
        throw new CodedException("-1", "服务端时间错误");
    }

    /**
     * Same extraction and > 0 rule as getServerTime, but the request carries the caller's headers.
     */
    public long syncTokenStatus(HashMap headers)
            throws CodedException {
        String service = "AccountToken.syncTokenStatus";
        HashMap formValues = new HashMap();
        AccountRequest request = new AccountRequest(SystemApplication.getInstance(),
                service, formValues, headers, null);
        String body = request.execute().body;
        JSONObject json = parseResponse(body, true);
        long timeStamp = 0;
        try {
            timeStamp = json.getLong("time_stamp");
        } catch (JSONException e) {
            throw new CodedException("-1", "服务端时间错误");
        }
        if(timeStamp > 0) {
            return timeStamp;
        }
        throw new CodedException("-1", "服务端时间错误");
    }

    /**
     * nvtype is sent unchanged, and SecurityInfo parses the reply.
     */
    public SecurityInfo getSecWays(String nvtype, HashMap headers)
            throws CodedException {
        String service = "AccountToken.getSecWays";
        HashMap formValues = new HashMap();
        formValues.put("nvtype", nvtype);
        AccountRequest request = new AccountRequest(SystemApplication.getInstance(),
                service, formValues, headers, null);
        String body = request.execute().body;
        return parseSecWays(body);
    }

    /**
     * limit goes out as the count field. The result is the array under "data", and a missing array
     * throws "-1".
     */
    public JSONArray getUserLoginRecords(HashMap headers, String limit)
            throws CodedException {
        String service = "CommonAccount.getUserLoginRecords";
        HashMap formValues = new HashMap();
        formValues.put("count", limit);
        AccountRequest request = new AccountRequest(SystemApplication.getInstance(),
                service, formValues, headers, null);
        String body = request.execute().body;
        return parseJsonArray(body, "data");
    }

    /**
     * The email goes out under the field name account, the same field name sendSmsCode uses.
     */
    public void sendCodeByEmail(String email)
            throws CodedException {
        String service = "CommonAccount.sendCodeByEmail";
        HashMap formValues = new HashMap();
        formValues.put("account", email);
        AccountRequest request = new AccountRequest(SystemApplication.getInstance(),
                service, formValues, null, null);
        String body = request.execute().body;
        parseResponse(body, false);
    }

    /**
     * The feedback text goes out as msg and the contact as contact_info. Only errno is checked.
     */
    public void sendFeedback(HashMap headers, String feedback, String contact)
            throws CodedException {
        String service = "AccountToken.feedback";
        HashMap formValues = new HashMap();
        formValues.put("msg", feedback);
        formValues.put("contact_info", contact);
        AccountRequest request = new AccountRequest(SystemApplication.getInstance(),
                service, formValues, headers, null);
        String body = request.execute().body;
        parseResponse(body, false);
    }

    /**
     * mobile is sent as account and smsCode as code. The result is the "data" object.
     */
    public JSONObject bindMobileAndApp(HashMap headers, String mobile, String smsCode)
            throws CodedException {
        String service = "AccountToken.bindMobileAndApp";

        HashMap formValues = new HashMap();
        formValues.put("account", mobile);
        formValues.put("code", smsCode);

        AccountRequest request = new AccountRequest(SystemApplication.getInstance(), service, formValues, headers, null);
        String body = request.execute().body;
        return parseResponse(body, true);
    }

    /**
     * vt is encoded and sent as token. Only errno is checked.
     */
    public void unbindApp(HashMap headers, String vt)
            throws CodedException {
        String service = "AccountToken.unbindApp";

        HashMap formValues = new HashMap();
        formValues.put("token", UiUtils.encode(vt));

        AccountRequest request = new AccountRequest(SystemApplication.getInstance(), service, formValues, headers, null);
        String body = request.execute().body;
        parseResponse(body, false);
    }


    /**
     * Sends an empty form with the caller's headers. istrust is read from the top level of the
     * reply, because BooleanResponse looks in the whole body object.
     */
    public boolean checkUserSecTrust(HashMap headers)
            throws CodedException {
        String service = "CommonAccount.checkUserSecTrust";

        HashMap formValues = new HashMap();

        AccountRequest request = new AccountRequest(SystemApplication.getInstance(), service, formValues, headers, null);
        String body = request.execute().body;
        return parseBoolean(body, "istrust");
    }

    /**
     * word is encoded into token, and tokenPrefix is sent as given. hasData is false, so only
     * errno is checked.
     */
    public JSONObject setTokenPrefix(HashMap headers, String word, String tokenPrefix)
            throws CodedException {
        String service = "AccountToken.setTokenPrefix";
        HashMap formValues = new HashMap();
        formValues.put("token", UiUtils.encode(word));
        formValues.put("tokenPrefix", tokenPrefix);
        AccountRequest request = new AccountRequest(SystemApplication.getInstance(),
                service, formValues, headers, null);
        String body = request.execute().body;
        return parseResponse(body, false);
    }

    /**
     * enable is sent as the caller's string, and value is encoded into token. Only errno is
     * checked.
     */
    public void manageStaticPwd(HashMap headers, String value, String enable)
            throws CodedException {
        String service = "AccountToken.manageStaticPwd";
        HashMap formValues = new HashMap();
        formValues.put("enable", enable);
        formValues.put("token", UiUtils.encode(value));
        AccountRequest request = new AccountRequest(SystemApplication.getInstance(),
                service, formValues, headers, null);
        String body = request.execute().body;
        parseResponse(body, false);
    }

    /**
     * Takes the same fields as manageStaticPwd, but returns the "data" object from the reply.
     */
    public JSONObject manageAccountLock(HashMap headers, String value, String enable)
            throws CodedException {
        String service = "AccountToken.manageAccountLock";
        HashMap formValues = new HashMap();
        formValues.put("enable", enable);
        formValues.put("token", UiUtils.encode(value));
        AccountRequest request = new AccountRequest(SystemApplication.getInstance(),
                service, formValues, headers, null);
        String body = request.execute().body;
        return parseResponse(body, true);
    }

}
