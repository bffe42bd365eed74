/*
 * Checked exception with an optional string code. The one-argument constructor leaves the code
 * null, so getCode can return null.
 */
package com.qihoo.quc.msec.common;

public class ServerErrorException extends Exception {
	private static final long serialVersionUID = -4496490688407261680L;
	private String code;
	
	public ServerErrorException(String msg) {
		super(msg);
	}
	
	public ServerErrorException(String code, String msg) {
		super(msg);
		this.code = code;
	}
	
	public String getCode() {
		return code;
	}
}
