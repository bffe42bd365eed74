/*
 * Fetches a URL over Apache HttpClient and returns the response body as bytes, or null on any
 * failure or on a status other than 200. When the active network is a mobile connection whose APN
 * extra info names a known wap gateway, requests are routed through a fixed proxy on port 80. Each
 * request builds a fresh client and shuts it down in finally, so no connection outlives a call.
 * The current client and request are kept in fields only so that abort() can stop them.
 */
package com.qihoo.quc.msec.update;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.conn.params.ConnRouteParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

import com.qihoo.quc.msec.common.AccountConfig;

public class HttpDownloader {

	public static final int TIMEOUT_MS = 10000;
	private static final String TAG = "UpdatePackage";
	private Context context = null;

	private HttpClient client = null;
	/**
	 * Holds the request in flight so that abort() and the catch blocks can abort it.
	 */
	private HttpRequestBase request = null;

	public HttpDownloader(Context c) { // Constructor
		context = c;
	}

	// Get the Proxy IP if it is with cmwap, after make sure if it is used cmwap
	// or the wifi
	public static String getProxyHost(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		// An empty string means no proxy, and callers test it with UpdateHelper.isEmpty.
		String proxyHost = "";
		if (networkInfo == null) {
			return proxyHost;
		} else {
			int netType = networkInfo.getType();
			// cmwap
			if (netType == ConnectivityManager.TYPE_MOBILE) {
				String extrainfo = networkInfo.getExtraInfo();
				if (extrainfo != null) {
					extrainfo = extrainfo.toLowerCase();
					// The APN name is lowercased first, so names such as "CMWAP" still match.
					if ((extrainfo.indexOf("cmwap") != -1)
							|| (extrainfo.indexOf("3gwap") != -1)
							|| (extrainfo.indexOf("uniwap") != -1)) {
						proxyHost = "10.0.0.172";
						return proxyHost;
					}
					if (extrainfo.indexOf("ctwap") != -1) {
						proxyHost = "10.0.0.200";
						return proxyHost;
					}
				}
			}
			// wifi
			else if (netType == ConnectivityManager.TYPE_WIFI) {
				proxyHost = "";
				return proxyHost;
			}

		}
		// Reached by mobile connections with no extra info or another APN name, and by other
		// network types, all of which get no proxy.
		return proxyHost;
	}

	/**
	 * Returns the body only on status 200, and null otherwise or on an exception. The client is
	 * shut down and cleared in finally even after a successful return, because the body has
	 * already been copied into the array.
	 */
	public byte[] httpGet(String url) {

		if (client == null)
			client = new DefaultHttpClient();

		try {
			request = new HttpGet(url);

			BasicHttpParams params = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(params, TIMEOUT_MS);
			HttpConnectionParams.setSoTimeout(params, TIMEOUT_MS);
			// With CMWAP
			String proxyIP = getProxyHost(context);
			// The proxy goes into the request params, so it applies only to this request.
			if (!UpdateHelper.isEmpty(proxyIP)) {
				HttpHost proxy = new HttpHost(proxyIP, 80);
				ConnRouteParams.setDefaultProxy(params, proxy);
			}
			request.setParams(params);

			HttpResponse response = client.execute(request); // Get response
			
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				HttpEntity entity = response.getEntity();
				return EntityUtils.toByteArray(entity);
			}
		} catch (Exception e) {
			if (request != null)
				request.abort();
			e.printStackTrace();
		} finally {
			client.getConnectionManager().shutdown();
			client = null;
		}
		return null;
	}

	/**
	 * Posts a single form field, v set to the app version, encoded as UTF-8. It returns the body
	 * only when the status is 200. The afterSha argument is not read.
	 */
	public byte[] httpPost(String url, boolean afterSha) {

		if (client == null)
			client = new DefaultHttpClient();
		try {
			request = new HttpPost(url);

			BasicHttpParams params = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(params, TIMEOUT_MS);
			HttpConnectionParams.setSoTimeout(params, TIMEOUT_MS);

			List<BasicNameValuePair> post = new ArrayList<BasicNameValuePair>();
			post.add(new BasicNameValuePair("v", AccountConfig.appVersion));

			// With CMWAP
			String proxyIP = getProxyHost(context);
			if (!UpdateHelper.isEmpty(proxyIP)) {
				HttpHost proxy = new HttpHost(proxyIP, 80);
				ConnRouteParams.setDefaultProxy(params, proxy);
			}

			request.setParams(params);

			((HttpPost) request).setEntity(new UrlEncodedFormEntity(post,
					"UTF-8"));

			HttpResponse response = client.execute(request); // Get response

			// The body is read before the status is checked, so the connection is consumed
			// whatever the status is.
			byte[] bytes = EntityUtils.toByteArray(response.getEntity());

			int statusCode = response.getStatusLine().getStatusCode();
			if (statusCode == HttpStatus.SC_OK) {
				return bytes;
			}
		} catch (Exception e) {
			if (request != null)
				request.abort();
			e.printStackTrace();
		} finally {
			// The null check is needed because abort() may already have shut down and cleared the
			// client.
			if (client != null) {
				client.getConnectionManager().shutdown();
				client = null;
			}
		}
		return null;
	}

	/**
	 * Same as httpPost(url, false).
	 */
	public byte[] httpPost(String url) {
		return httpPost(url, false);
	}

	/**
	 * stop the http request
	 */
	public void abort() {
		// Clearing both fields means the next httpGet or httpPost creates a new client.
		if (request != null)
			request.abort();
		request = null;

		if (client != null) {
			// 当中止http请求的时候，释放客户端的链接
			client.getConnectionManager().shutdown();
		}
		client = null;
	}
}
