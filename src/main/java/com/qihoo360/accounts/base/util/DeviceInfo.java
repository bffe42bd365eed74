package com.qihoo360.accounts.base.util;

import android.content.Context;
import android.provider.Settings;

import com.qihoo360.accounts.common.util.Md5Util;

public class DeviceInfo {

    /**
     * Machine id sent with SMS requests: MD5 of the device's ANDROID_ID.
     */
    public static String getMid(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null ANDROID_ID is hashed as the empty string, so the call does not fail.
        return Md5Util.md5(id == null ? "" : id);
    }
}
