package com.qihoo360.accounts.base.util;

import android.content.Context;
import android.telephony.TelephonyManager;

public class MobileUtils {

    /**
     * True when the device is a phone (it can send and receive SMS).
     */
    public static boolean isAvailable(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // No telephony service counts as not a phone; whether a SIM is present is not checked.
        return manager != null && manager.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE;
    }
}
