/*
 * Checked exception for failed requests. The string constructor brackets its argument after the
 * fixed network-error text, so "timeout" gives "网络请求错误[timeout]".
 */
package com.qihoo.quc.msec.common;

public class NetworkException extends Exception {
	private static final long serialVersionUID = 1476920928042137844L;
	
	public NetworkException() {
		super("网络请求错误");
	}
	
	public NetworkException(String globalError) {
		super("网络请求错误[" + globalError + "]");
	}
	
	public NetworkException(Throwable cause) {
		super("网络请求错误", cause);
	}
}
