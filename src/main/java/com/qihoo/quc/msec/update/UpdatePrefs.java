/*
 * Singleton over the "app_update" SharedPreferences file. It stores the fetched UpdateInfo fields,
 * an app version string and the last update-check time. The preferences handle is set inside
 * getInstance, so every instance method relies on getInstance having been called first. Missing
 * keys read back as "" or 0.
 */
package com.qihoo.quc.msec.update;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.qihoo.quc.msec.SystemApplication;

public class UpdatePrefs {
    public static final String KEY_LAST_UPDATE_TIME = "last_update_time";
    public static final String KEY_VERSION = "app_update_version";
    public static final String KEY_TIPS = "app_update_tips";
    public static final String KEY_URL = "app_update_url";
    public static final String KEY_FORCE  = "app_update_force";
    public static final String KEY_LOW  = "app_update_low";
    public static final String KEY_HIGH  = "app_update_high";

    public static final String KEY_APP_VERSION = "app_version";
    
    public static final String KEY_CHECKUP_TIME = "key_checkup_time";
    
    public static final String KEY_CHECKUP_UPDATE = "key_checkup_update";
    /**
     * 用来记录是否为自动检查升级开关的字段
     */
    public static final String KEY_AUTO_CHECK = "is_auto_check_update";
    private static UpdatePrefs instance = null;
    private static SharedPreferences prefs = null;

    public static UpdatePrefs getInstance() {
        if (instance == null) {
            instance = new UpdatePrefs();
            // Uses the application instance so that the preferences do not depend on any caller's
            // context.
            prefs = SystemApplication.getInstance().getSharedPreferences("app_update", Context.MODE_PRIVATE);
        }
        return instance;
    }
    
    
    /**
     * Stored in seconds, and showUpdateDialog compares it against updateRemindInterval.
     */
    public void saveCheckupTime(int checkupTime) {
    	Editor editor = prefs.edit();
    	editor.putInt(KEY_CHECKUP_TIME, checkupTime);
    	editor.commit();
    }

    /**
     * Null blanks all six fields to "". UpdateScreen does this after starting an install, which
     * makes hasNewVersion false afterwards.
     */
    public void saveUpdateInfo(UpdateInfo info) {
        Editor editor = prefs.edit();
        if (info != null) {
            editor.putString(KEY_VERSION, info.version);
            editor.putString(KEY_TIPS, info.tips);
            editor.putString(KEY_URL, info.url);
            editor.putString(KEY_FORCE, info.force);
            editor.putString(KEY_LOW, info.low);
            editor.putString(KEY_HIGH, info.high);
        } else {
            editor.putString(KEY_VERSION, "");
            editor.putString(KEY_TIPS, "");
            editor.putString(KEY_URL, "");
            editor.putString(KEY_FORCE, "");
            editor.putString(KEY_LOW, "");
            editor.putString(KEY_HIGH, "");
        }
        // commit writes synchronously before returning.
        editor.commit();
    }

    public void saveAppVersion(String appVersion) {
        Editor editor = prefs.edit();
        editor.putString(KEY_APP_VERSION, appVersion);
        editor.commit();
    }

    /**
     * Absent keys give "", which parseVersion turns into 0.
     */
    public UpdateInfo getUpdateInfo() {
        UpdateInfo info = new UpdateInfo();
        info.version = prefs.getString(KEY_VERSION, "");
        info.tips = prefs.getString(KEY_TIPS, "");
        info.url = prefs.getString(KEY_URL, "");
        info.force = prefs.getString(KEY_FORCE, "");
        info.low = prefs.getString(KEY_LOW, "");
        info.high = prefs.getString(KEY_HIGH, "");
        return info;
    }

    public String getAppVersion() {
        return prefs.getString(KEY_APP_VERSION, "");
    }
    
    /**
     * 0 means never saved, and showUpdateDialog treats that as already due.
     */
    public int getCheckupTime(){
    	return prefs.getInt(KEY_CHECKUP_TIME, 0);
    }
}
