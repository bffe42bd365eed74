/*
 * Keeps two app-wide boolean flags in the private "appData" shared preferences behind a lazily
 * created singleton. Every setter uses commit, so it blocks until the value is written.
 */
package com.qihoo.quc.msec.auth;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.qihoo.quc.msec.SystemApplication;

public class AppDataPrefs {
	private static AppDataPrefs instance = null;

	private SharedPreferences prefs;
	
	public static final String appFirstUsedKey = "app_first_used";
	public static final String scanRemindKey = "scan_remind";


	/**
	 * The instance is created lazily without locking. The constructor is also public, but every
	 * instance reads the same preferences file.
	 */
	public static AppDataPrefs getInstance() {
		if (null == instance) {
			instance = new AppDataPrefs();
		}

		return instance;
	}

	public AppDataPrefs() {
		prefs = SystemApplication.getInstance().getSharedPreferences("appData", Context.MODE_PRIVATE);
	}
	
	public void setFirstUsed(boolean isFirst) {
		Editor editor = prefs.edit();
		editor.putBoolean(appFirstUsedKey, isFirst);
		editor.commit();
	}

    public void setScanRemind(boolean remind) {
        Editor editor = prefs.edit();
        editor.putBoolean(scanRemindKey, remind);
        editor.commit();
    }
	
	/**
	 * Returns true until setFirstUsed stores a value, while isScanRemind defaults to false.
	 */
	public boolean isFirstUsed() {
		return prefs.getBoolean(appFirstUsedKey, true);
	}

    public boolean isScanRemind() {
        return prefs.getBoolean(scanRemindKey, false);
    }
	
	
}
