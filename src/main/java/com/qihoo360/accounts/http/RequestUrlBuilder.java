package com.qihoo360.accounts.http;

import java.net.URI;
import java.util.Map;

/**
 * Builds the request url and its query string.
 * 
 */
public interface RequestUrlBuilder {
	public String buildUrl(String method);

	public String buildQuery(Map params);

	public URI getUri();
}
