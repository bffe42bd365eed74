/*
 * Checks only the length of the gesture string; null fails.
 */
package com.qihoo.quc.msec.util.validation;

import com.qihoo.quc.msec.common.AccountConfig;

/**
 * 手势密码规则校验
 */
public class PasswordValidator {

    /**
     * LocusPasswordView 每经过一个点记一个字符，至少要连 AccountConfig.gestureMinPoints 个点
     */
    public static boolean isValid(String password) {
        // For example, with a minimum of 4, "1235" passes and "125" fails.
        return password != null && password.length() >= AccountConfig.gestureMinPoints;
    }
}
