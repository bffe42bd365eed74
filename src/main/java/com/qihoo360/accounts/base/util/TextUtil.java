package com.qihoo360.accounts.base.util;

public class TextUtil {

    /**
     * 0 for an 11-digit mobile number; 1 empty, 2 contains a space, 3 not a mobile number.
     */
    public static int checkPhoneNumber(String phone) {
        // length treats null as empty, so null returns 1.
        if (length(phone) == 0) {
            return 1;
        }
        if (phone.contains(" ")) {
            return 2;
        }
        // The whole string must match: a leading 1 and ten more digits, 11 in all.
        return phone.matches("1\\d{10}") ? 0 : 3;
    }

    public static int length(String text) {
        return text == null ? 0 : text.length();
    }
}
