/*
 * Static configuration for the account client: preference and guide keys, service schemes and
 * hosts, signing keys, limits and the local storage directory. Several fields are mutable statics;
 * AccountProxy reads passportScheme, passportHost and requestPath when it is constructed.
 * appVersion calls SystemApplication.getInstance() during class initialisation, so the application
 * instance must exist before this class is first used.
 */
package com.qihoo.quc.msec.common;

import android.os.Environment;

import com.qihoo.quc.msec.SystemApplication;
import com.qihoo.quc.msec.util.UiUtils;

import java.util.HashMap;

public class AccountConfig {
    public static final String howToUseKey = "howToUseDP";
    public static final String passwordDiffKey = "passwordDiff";
    public static final String dynamicPasswordKey = "dynamicPassword";
    public static final String dynamicPasswordErrorKey = "dynamicPasswordError";
    public static final String qrcodeKey = "qrcode";
    public static final String passwordLockKey = "passwordLock";
    public static final String passwordLockErrorKey = "passwordLockError";
    public static final String moreAccountKey = "moreAccount";
    public static final String closePasswordLockKey = "closePasswordLock";
    public static final String changeAccountKey = "changeAccount";
    public static final String delAccountGuardKey = "delAccountGuard";
    public static final String lastSignInRecordKey = "lastSignInRecord";
    public static final String signInAreaErrorKey = "signInAreaError";
    public static final String accountBindRelationKey = "accountBindRelation";
    public static final String isAccountGuardFreeKey = "isAccountGuardFree";
    public static final String aboutAccountGuardKey = "aboutAccountGuard";

    public static String updateUrl               = "http://passport.example/update.php?r=";
    public static final String apkFileName = "exampleaccount_android.apk";
    public static final String signKeyPrimary = "MXBhzllknlY6tbQ8L0InQ5ChgXDnLGKiDpjoky2dg83fLXDkLkWpyaW=";
    public static final String signKeyBackup  = "MXCxyavrtvJ4vbN6C7FsEpppQ0JsrEXySPitsd7ksoJ9eHexkfRvJP==";

    public static final String mpcAppId = "YOUR_MPC_APP_ID";
    public static final String loginEmailKey = "loginEmail";
    public static final String secEmailKey = "secEmail";
    public static final String secMobileKey = "secMobile";

    public static final int resendInterval = 60; 
    public static final int codeLength = 6;
    public static final int sessionTimeout = 360;
    public static final String targetParam = "target=qucmsec";
    public static final String appName = "示例应用";
    
    /**
     * This is also the count that GesturePwdPrefs.getPwdCount returns when none has been stored.
     */
    public static final int gestureMinPoints = 4;
    public static final int defaultWidth = 700;

    /**
     * Both values are computed once, when the class initialises. deviceHash is the device id
     * passed through UiUtils.encode.
     */
    public static String appVersion = UiUtils.getVersionName(SystemApplication.getInstance());
    public static final String deviceHash = UiUtils.encode(UiUtils.getDeviceId());
    public static final String requestPath = "/request.php";
    /**
     * httpScheme and apiHost are separate from passportScheme and passportHost, and the passport
     * pair is the one AccountProxy builds its URL from.
     */
    public static String httpScheme                    = "https";
    public static String apiHost                       = "passport.example";
    
    public static String passportScheme                = "https";
    public static String passportHost                  = "passport.example";
    public static String proxyHost                     = null;
    
    public static final String helpHost                       = "i.example";
    public static final String helpUrl                        = "http://i.example/help/appuse?ver=3.0.0#";
    public static final String protocolUrl                    = "http://i.example/reg/protocolapp?ver=3.0.0";
    
    public static int retryCount         = 0;

    /**
     * Maps three short codes to the key constants above; for example, "PWD_LOCK" maps to
     * "passwordLock". An unknown code looks up as null.
     */
    public static final HashMap typeNames = new HashMap();
    static {
        typeNames.put("DY_PWD", dynamicPasswordKey);
        typeNames.put("PWD_LOCK", passwordLockKey);
        typeNames.put("MUTI_ACC", moreAccountKey);      
    }   

    /**
     * Evaluates to 259200.
     */
    public static int updateRemindInterval = 60*60*72;
 
    public static String accountDir;
    static {
        accountDir = Environment.getExternalStorageDirectory()
                .getPath() + "/exampleaccount/";
    }

}
