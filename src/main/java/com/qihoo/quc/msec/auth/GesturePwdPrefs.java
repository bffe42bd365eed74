/*
 * Stores gesture-password settings in the private "gesturePwd" preferences through a lazily
 * created singleton. The stored settings are the point count, a set flag and the password. The
 * password is encrypted with CryptoUtils under a key from UiUtils.getSecretKey before it is
 * written, and decrypted with the same key on reading. clear removes all stored entries at once.
 */
package com.qihoo.quc.msec.auth;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.qihoo.quc.msec.SystemApplication;
import com.qihoo.quc.msec.common.AccountConfig;
import com.qihoo.quc.msec.util.CryptoUtils;
import com.qihoo.quc.msec.util.UiUtils;

public class GesturePwdPrefs {
	private static GesturePwdPrefs instance = null;

	private SharedPreferences prefs;
	
	/**
	 * The key is computed once, when the class initialises, so the application instance must
	 * already exist the first time this class is used.
	 */
	private static String secretKey = UiUtils.getSecretKey(SystemApplication.getInstance().getApplicationContext());

	public static final String pwdCountKey = "pwdCount";
	public static final String isSetPwdKey = "isSetPwd";
	public static final String passwordKey = "password";
	
	public static GesturePwdPrefs getInstance() {
		if (null == instance) {
			instance = new GesturePwdPrefs();
		}

		return instance;
	}

	public GesturePwdPrefs() {
		prefs = SystemApplication.getInstance().getSharedPreferences("gesturePwd", Context.MODE_PRIVATE);
	}
	
	public void setPwdCount(int pwdCount) {
		Editor editor = prefs.edit();
		editor.putInt(pwdCountKey, pwdCount);
		editor.commit();
	}
	
	/**
	 * setPassword and getPassword must use the same secretKey, or stored values will not decrypt.
	 */
	public void setPassword(String password) {
		Editor editor = prefs.edit();
		editor.putString(passwordKey, CryptoUtils.encrypt(password, secretKey));
		editor.commit();
	}
	
	public void setPwdSet(boolean isSet) {
		Editor editor = prefs.edit();
		editor.putBoolean(isSetPwdKey, isSet);
		editor.commit();
	}
	
	public boolean isPwdSet() {
		return prefs.getBoolean(isSetPwdKey, false);
	}
	
	public String getPassword() {
		return CryptoUtils.decrypt(prefs.getString(passwordKey, ""), secretKey);
	}
	
	/**
	 * Falls back to AccountConfig.gestureMinPoints, which is 4, when no count has been stored.
	 */
	public int getPwdCount() {
		return prefs.getInt(pwdCountKey, AccountConfig.gestureMinPoints);
	}
	
	public void clear() {
		prefs.edit().clear().commit();
	}
}
