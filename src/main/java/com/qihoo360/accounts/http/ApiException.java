/*
 * Checked exception that carries an integer error code with its message; the request tasks copy
 * getErrorCode() into their result status and hand it to onError.
 */
package com.qihoo360.accounts.http;

public class ApiException extends Exception {

    private static final long serialVersionUID = 7698630310529292336L;

    private final int errorCode;

    public ApiException(int errorCode, String detailMessage) {
        super(detailMessage);
        this.errorCode = errorCode;
    }

    public ApiException(int errorCode, String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
