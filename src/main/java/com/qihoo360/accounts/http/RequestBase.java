/*
 * Runs one request built by createRequest, attaching an EntityReader bound to this object, and
 * returns the body bytes that the reader wrote into responseBody.
 */
package com.qihoo360.accounts.http;

public abstract class RequestBase {
    private HttpRequest request;

    // 响应内容，由EntityReader写入
    byte[] responseBody = null;

    public abstract HttpRequest createRequest();

    public byte[] execute() throws ApiException {
        request = createRequest();
        EntityReader handler = new EntityReader(this);
        request.setResponseHandler(handler);
        request.execute();
        return responseBody;
    }
}
