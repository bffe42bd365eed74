/*
 * Unchecked exception for a call made with a missing or invalid parameter, so callers need not
 * declare or catch it.
 */
package com.qihoo360.accounts.api.task;

/**
 * 调用前未设置或设置了无效的参数
 */
public class InvalidParamException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public InvalidParamException() {
        super();
    }

    public InvalidParamException(String message) {
        super(message);
    }
}
