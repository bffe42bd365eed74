/*
 * Contract to build a method URL and a query string, and to expose the URI and a parameter list.
 */
package com.qihoo360.accounts.http;

import java.net.URI;
import java.util.List;
import java.util.Map;

public interface ExtendedRequestUrlBuilder {
	public String buildUrl(String method);

	public String buildQuery(Map params);

	public URI getUri();

	public List getParams();
}
