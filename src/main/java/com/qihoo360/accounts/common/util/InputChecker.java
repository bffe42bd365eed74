/*
 * Blank-input check: trim drops leading and trailing spaces and control characters.
 */
package com.qihoo360.accounts.common.util;

public class InputChecker {

    /**
     * 为null或只含空白时无效
     */
    public static boolean isInvalid(String input) {
        return input == null || input.trim().length() == 0;
    }
}
