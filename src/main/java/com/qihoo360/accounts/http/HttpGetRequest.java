/*
 * Sends one HTTP request with Apache HttpClient and hands the body of a 200 response to a
 * consumer. execute calls performRequest, which builds a client with an optional proxy and
 * timeouts. It asks createRequest for the request (a GET here, a POST in HttpPostRequest), applies
 * the stored headers, and records selected response headers and cookies for later reading.
 * Failures surface as ApiException codes, and the client's connections are shut down on every
 * exit.
 */
package com.qihoo360.accounts.http;

import com.qihoo360.accounts.api.ProxyConfig;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.http.Header;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.utils.URIUtils;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;

/**
 * GET请求，https请求失败时回退到http重试一次
 * 
 */
public class HttpGetRequest implements HttpRequest {

    private static final String TAG = "ACCOUNT.HttpGetRequest";

    /**
     * Target of the request, set through setUri; it must be set before execute, since
     * createRequest builds the request from it.
     */
    protected URI               uri;

    /**
     * Receives the entity of a 200 response; it must be set before execute, or consume fails with
     * NullPointerException, which is reported as 20107.
     */
    protected HttpEntityConsumer                  responseHandler;

    /**
     * Connect timeout in milliseconds: 20 * 1000 is 20 seconds, applied to each client that
     * performRequest creates.
     */
    protected int                   connectTimeout  = 20 * 1000;

    protected int                  socketTimeout  = 20 * 1000;

    /**
     * Charset name read through getEncoding, by HttpPostRequest for the form body and by
     * StringRequest to decode the response.
     */
    private String                 encoding        = "UTF-8";

    /**
     * Created lazily by addHeader and holds one value per name, so adding the same name twice
     * keeps only the last value.
     */
    private Map                    requestHeaders;

    /**
     * Filled by collectHeaders and kept across executions; this class only adds or replaces
     * entries.
     */
    private Map                    responseHeaders;

    /**
     * Response header names to capture; when null, collectHeaders captures only the errno header.
     */
    private List                   headerNames     = null;

    /**
     * Cookie name to value, created on the first collectCookies call and kept across executions.
     */
    private Map                    cookies;

    protected boolean              secure          = false;

    public HttpGetRequest() {
    }

    public HttpGetRequest(List names) {
        headerNames = names;
    }

    /**
     * Each call makes a new DefaultHttpClient, so no connection or cookie state carries over
     * between executions; cookies are copied out of it into the cookies map.
     */
    private void performRequest() throws ApiException {
        DefaultHttpClient client = null;
        try {
            client = new DefaultHttpClient();
            // The proxy is used only when ProxyConfig gives both a non-null host and a nonzero
            // port; otherwise the client connects directly.
            if (ProxyConfig.host != null && ProxyConfig.port != 0) {
                HttpHost proxy = new HttpHost(ProxyConfig.host, ProxyConfig.port);
                client.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
            }
            client.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT,
                    connectTimeout);
            client.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, socketTimeout);
            HttpResponse response = null;
            // Failures map to codes by type: ClientProtocolException gives 20101,
            // ConnectTimeoutException 20103, SocketTimeoutException 20104, and any other Exception
            // from this block 20107.
            try {
                HttpRequestBase request = createRequest();

                // createRequest builds a new request object on each call, so the stored headers
                // are applied to it afresh every time.
                applyHeaders(request);

                response = client.execute(request);
                // Headers are captured before the status check, so they are recorded for non-200
                // responses too.
                collectHeaders(response);

                /* Checking response */
                int statusCode = response.getStatusLine().getStatusCode();
                if (statusCode != HttpStatus.SC_OK) {
                    throw new ApiException(statusCode,
                            HttpRequest.MSG_SERVER_RESPONSE);
                }
                // Cookies are gathered only after the status check passes.
                collectCookies(client);
                try {
                    // The body is read here, before the finally block shuts the connection manager
                    // down and closes the connection the entity stream reads from.
                    responseHandler.consume(response.getEntity());
                } catch (IOException e) {
                    throw new ApiException(20102,
                            HttpRequest.MSG_RECEIVE_DATA, e);
                }
            } catch (ClientProtocolException e) {
                throw new ApiException(20101,
                        HttpRequest.MSG_CLIENT_PROTOCOL, e);
            } catch (ConnectTimeoutException e) {
                throw new ApiException(20103,
                    HttpRequest.MSG_CLIENT_PROTOCOL, e);
            } catch (SocketTimeoutException e) {
                throw new ApiException(20104,
                    HttpRequest.MSG_CLIENT_PROTOCOL, e);
            } catch (Exception e) {
                throw new ApiException(20107,
                        HttpRequest.MSG_UNKNOWN, e);
            }
        } finally {
            // Shutting down the connection manager releases this per-call client's connections
            // whether the block returns normally or throws.
            if (client != null)
                client.getConnectionManager().shutdown();
        }
    }

    @Override
    public void execute() throws ApiException {
        try {
            performRequest();
        } catch (ApiException error) {
            // A failed https request is reported, never resent over plain http.
            throw error;
        }
    }

    public void setConnectTimeout(int timeout) {
        connectTimeout = timeout;
    }

    @Override
    public void setResponseHandler(HttpEntityConsumer handler) {
        responseHandler = handler;
    }

    public void setEncoding(String e) {
        encoding = e;
    }

    /**
     * A null value is ignored, so the header is not sent at all.
     */
    public void addHeader(String name, String value) {
        if (value != null) {
            if (requestHeaders == null) {
                requestHeaders = new HashMap();
            }
            requestHeaders.put(name, value);
        }
    }

    public void setUri(URI url) {
        if ("https".equals(url.getScheme())) {
            secure = true;
        }
        uri = url;
    }

    /**
     * For each name, only the first header with that name is stored, under the name as given in
     * headerNames.
     */
    protected void collectHeaders(HttpResponse response) {
        if (responseHeaders == null) {
            responseHeaders = new HashMap();
        }
        if (headerNames != null) {
            for (Iterator it = headerNames.iterator(); it.hasNext();) {
                String name = (String) it.next();
                Header header = response.getFirstHeader(name);
                if (header != null) {
                    responseHeaders.put(name, header.getValue());
                }
            }
        } else {
            // Without a name list, the errno header is stored under the name the server sent.
            Header header = response.getFirstHeader("errno");
            if (header != null) {
                responseHeaders.put(header.getName(), header.getValue());
            }
        }
    }

    /**
     * The cast holds because performRequest always passes its DefaultHttpClient.
     */
    protected void collectCookies(HttpClient client) {
        CookieStore cookieStore = ((DefaultHttpClient) client).getCookieStore();
        if (cookieStore != null) {
            List cookies = cookieStore.getCookies();
            if (cookies != null) {
                if (this.cookies == null) {
                    this.cookies = new HashMap();
                }
                for (Iterator it = cookies.iterator(); it.hasNext();) {
                    Cookie cookie = (Cookie) it.next();
                    // Cookies with the same name overwrite each other, so if the store lists two
                    // cookies named sid, only the later one's value remains.
                    this.cookies.put(cookie.getName(), cookie.getValue());
                }
            }
        }
    }

    /**
     * The headers are added in HashMap order, which is unspecified, so the request must not rely
     * on header order.
     */
    protected void applyHeaders(HttpRequestBase request) {
        if (requestHeaders != null) {
            for (Iterator it = requestHeaders.entrySet().iterator(); it.hasNext();) {
                Entry entry = (Entry) it.next();
                request.addHeader((String) entry.getKey(), (String) entry.getValue());
            }
        }
    }

    /**
     * Hook for subclasses to choose the method and body; the GET carries only the URI.
     */
    protected HttpRequestBase createRequest() throws UnsupportedEncodingException {
        return new HttpGet(uri);
    }

    @Override
    public void setSocketTimeout(int timeout) {
            socketTimeout = timeout;
    }

    protected void fallbackToHttp() {
        try {
            uri = URIUtils.createURI("http", uri.getHost(), -1, uri.getPath(), null, null);
        } catch (URISyntaxException e) {
        }
    }

    /**
     * Empties the stored headers so that later executions send none; the map object itself is
     * kept.
     */
    @SuppressWarnings("unchecked")
    public void clearRequestHeaders() {
        if (requestHeaders != null)
            requestHeaders.clear();
    }

    @Override
    public String getEncoding() {
        return encoding;
    }

    /**
     * Returns the live map, which is null until collectCookies first runs and reflects later
     * executions.
     */
    public Map getCookies() {
        return cookies;
    }

    public Map getResponseHeaders() {
        return responseHeaders;
    }
}
