/*
 * Checked exception whose no-argument and cause-taking constructors use a fixed message saying the
 * account binding is no longer valid and must be redone.
 */
package com.qihoo.quc.msec.common;

public class AccountBindException extends Exception {
	private static final long serialVersionUID = 1476920928042137844L;
	
	public AccountBindException() {
		super("当前帐号绑定关系已无效，请重新绑定");
	}
	
	public AccountBindException(String message) {
		super(message);
	}
	
	public AccountBindException(Throwable cause) {
		super("当前帐号绑定关系已无效，请重新绑定", cause);
	}
}
