/*
 * NetworkException subtype. Because it goes through the bracketing string constructor, the
 * no-argument form's message is "网络请求错误[ssl错误]".
 */
package com.qihoo.quc.msec.common;

public class SslException extends NetworkException {
	public SslException() {
		super("ssl错误");
	}
	
	public SslException(String message) {
		super(message);
	}
}
