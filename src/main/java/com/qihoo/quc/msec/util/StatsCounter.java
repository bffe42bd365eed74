package com.qihoo.quc.msec.util;

/**
 * When a code was last sent (System.currentTimeMillis()) to the mobile, the login e-mail and the
 * secure e-mail; 0 = none since the reset.
 */
public class StatsCounter {
    /**
     * This is the single shared instance. Its fields are read and written directly by callers.
     */
    private static final StatsCounter instance = new StatsCounter();

    public long mobileCodeSentAt;
    public long loginEmailCodeSentAt;
    public long secEmailCodeSentAt;

    public static StatsCounter getInstance() {
        return instance;
    }
}
