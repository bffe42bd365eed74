/*
 * Rejects device clocks set before a fixed instant. LoginTask refuses to log in, with code 20012,
 * when this check fails.
 */
package com.qihoo360.accounts.api.util;

public class CertTimeChecker {

    // 2014-01-01 00:00:00 UTC，早于此时刻的手机时间不可能正确，https证书校验会失败
    private static final long EARLIEST_VALID_TIME = 1388534400000L;

    /**
     * 手机当前时间是否可信
     */
    public static boolean isTimeValid() {
        return System.currentTimeMillis() > EARLIEST_VALID_TIME;
    }
}
