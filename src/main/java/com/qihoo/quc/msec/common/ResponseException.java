/*
 * Checked exception that carries only a message.
 */
package com.qihoo.quc.msec.common;

public class ResponseException extends Exception {
    private static final long serialVersionUID = 1476920928042137844L;

    public ResponseException(String message) {
        super(message);
    }
}
