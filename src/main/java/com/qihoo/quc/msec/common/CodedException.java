/*
 * Checked exception carrying a string code alongside the message. The response parsers use the
 * server's errno as the code, or "-1" for empty bodies and parse failures.
 */
package com.qihoo.quc.msec.common;

public class CodedException extends Exception {
	private static final long serialVersionUID = 1476920928042137844L;
	private String code;
	
	public CodedException(String code, String msg) {
		super(msg);
		this.code = code;
	}
	
	public String getCode() {
		return code;
	}
}
