/*
 * Packs and unpacks the verification screen arguments as a Bundle: the static builders write up to
 * five string keys, and restore reads them back into fields. vt is written only by newArgsWithVt,
 * but restore reads it regardless, so a bundle from newArgs restores a null vt.
 */
package com.qihoo.quc.msec.ui;

import android.os.Bundle;

public class VerifyArgs {

    public static final String LOGIN_EMAIL_KEY = "loginEmail";
    public static final String MOBILE_KEY = "mobile";
    public static final String ZONE_KEY = "zone";
    /**
     * These two keys are private, so only this class's builders and restore use them.
     */
    private static final String SEC_EMAIL_KEY = "secEmail";
    private static final String VT_KEY = "vt";

    protected String loginEmail;
    protected String mobile;
    protected String zone;
    protected String secEmail;
    protected String vt;

    public static Bundle newArgs(String zone, String mobile, String loginEmail, String secEmail) {
        Bundle args = new Bundle();
        args.putString(ZONE_KEY, zone);
        args.putString(MOBILE_KEY, mobile);
        args.putString(LOGIN_EMAIL_KEY, loginEmail);
        args.putString(SEC_EMAIL_KEY, secEmail);
        return args;
    }

    public static Bundle newArgsWithVt(String zone, String mobile, String loginEmail, String secEmail, String vt) {
        Bundle args = newArgs(zone, mobile, loginEmail, secEmail);
        args.putString(VT_KEY, vt);
        return args;
    }

    /**
     * Any key absent from args restores as null, because getString returns null for a missing key.
     */
    public void restore(Bundle args) {
        this.zone = args.getString(ZONE_KEY);
        this.mobile = args.getString(MOBILE_KEY);
        this.loginEmail = args.getString(LOGIN_EMAIL_KEY);
        this.secEmail = args.getString(SEC_EMAIL_KEY);
        this.vt = args.getString(VT_KEY);
    }

    public String getZone() {
        return zone;
    }

    public String getMobile() {
        return mobile;
    }

    public String getLoginEmail() {
        return loginEmail;
    }

    public String getSecEmail() {
        return secEmail;
    }
}
