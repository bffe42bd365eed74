/*
 * Contract the request pipeline depends on: execute sends, the response handler receives the body,
 * and getEncoding names the charset used to decode it. The MSG constants are the messages that
 * HttpGetRequest attaches to its ApiExceptions.
 */
package com.qihoo360.accounts.http;

public interface HttpRequest {
	public static final int ERROR_SERVER_RESPONSE = -1;
	public static final int ERROR_RECEIVE_DATA = -2;
	public static final int ERROR_CLIENT_PROTOCOL = -3;
	public static final int ERROR_SEND_DATA = -4;
	public static final int ERROR_UNKNOWN = -5;
	public static final String MSG_SERVER_RESPONSE = "server response exception";
	public static final String MSG_RECEIVE_DATA = "receive response data exception";
	public static final String MSG_CLIENT_PROTOCOL = "client protocol exception";
	public static final String MSG_SEND_DATA = "sned request data exception";
	public static final String MSG_UNKNOWN = "unknow exception";

	/**
	 * Failures are reported only as ApiException, and RequestBase sets the response handler before
	 * calling this.
	 */
	public void execute() throws ApiException;

	public void setResponseHandler(HttpEntityConsumer handler);

	public void setSocketTimeout(int timeout);

	public String getEncoding();

}
