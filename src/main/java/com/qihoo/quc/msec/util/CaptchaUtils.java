package com.qihoo.quc.msec.util;

import com.qihoo.quc.msec.R;
import com.qihoo.quc.msec.SystemApplication;
import com.qihoo.quc.msec.common.AccountConfig;
import com.qihoo.quc.msec.common.ResponseException;

/**
 * Input checks before a code or a mobile number is sent; the message of the exception is what the
 * screen shows.
 */
public class CaptchaUtils {

    public static void validateMobile(String mobile) throws ResponseException {
        // Exactly 11 ASCII digits, with no spaces, plus sign or separators.
        if (mobile == null || !mobile.matches("\\d{11}")) {
            throw new ResponseException(
                    SystemApplication.getInstance().getString(R.string.validate_input_phone_number));
        }
    }

    /**
     * A code must be AccountConfig.codeLength digits; label names it in the message.
     */
    public static void checkCaptcha(String code, String label) throws ResponseException {
        // Null and empty get the not-null message; any other wrong input gets the length message.
        if (code == null || code.length() == 0) {
            throw new ResponseException(
                    SystemApplication.getInstance().getString(R.string.validate_not_null, label));
        }
        // codeLength 6 builds \d{6}, so "12345" and "12a456" both fail.
        if (!code.matches("\\d{" + AccountConfig.codeLength + "}")) {
            throw new ResponseException(SystemApplication.getInstance()
                    .getString(R.string.validate_code_length, label, AccountConfig.codeLength));
        }
    }
}
