package com.qihoo.quc.msec.util;

/**
 * When a code was last sent (System.currentTimeMillis()) to the mobile, the login e-mail and the
 * secure e-mail; 0 = none since the reset.
 */
public class CodeSentTimes {
    private static final CodeSentTimes instance = new CodeSentTimes();

    public long mobileCodeSentAt;
    public long loginEmailCodeSentAt;
    public long secEmailCodeSentAt;

    public static CodeSentTimes getInstance() {
        return instance;
    }
}
