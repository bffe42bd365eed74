package com.qihoo.quc.msec.util;

import com.qihoo360.accounts.ui.util.DataMasker;

/**
 * Masks a mobile number or an e-mail address for display.
 */
public class MaskUtils {
    /**
     * These are thin wrappers over DataMasker, so callers need not import the library class.
     */
    public static String maskMobile(String mobile) {
        return DataMasker.maskPhone(mobile);
    }

    public static String maskEmail(String email) {
        return DataMasker.maskEmail(email);
    }
}
