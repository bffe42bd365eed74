/*
 * POST variant of HttpGetRequest in which only createRequest changes, adding formParams as a
 * URL-encoded body in the request's encoding; timeouts, headers, cookies and error mapping are
 * inherited.
 */
package com.qihoo360.accounts.http;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;

/**
 * 以表单实体发送参数的POST请求
 * 
 */
public class HttpPostRequest extends HttpGetRequest {

	private static final String TAG = "ACCOUNT.HttpPostRequest";

	protected List formParams = null;

	public HttpPostRequest() {
		super();
	}

	public HttpPostRequest(List param) {
		super(param);
	}

	public void setFormParams(List value) {
		formParams = value;
	}

	@Override
    protected HttpRequestBase createRequest() throws UnsupportedEncodingException {
		HttpPost post = new HttpPost(uri);
		// Without form params the POST has no body; an unknown encoding name makes the entity
		// constructor throw UnsupportedEncodingException.
		if (formParams != null) {
			String encoding = this.getEncoding();
			post.setEntity(new UrlEncodedFormEntity(formParams, encoding));
		}

		return post;
	}
}
