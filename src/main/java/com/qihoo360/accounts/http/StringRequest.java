/*
 * Turns RequestBase's body bytes into text, using the encoding of the request that createRequest
 * returns; an absent body becomes the empty string.
 */
package com.qihoo360.accounts.http;

import java.io.UnsupportedEncodingException;

public abstract class StringRequest extends RequestBase {
    private static final String TAG = "ACCOUNT.StringHttpRequest";

    public String executeAsString() throws ApiException, UnsupportedEncodingException {
        byte[] data = super.execute();
        String content = "";
        if (data != null) {
            try {
                // createRequest is called a second time here only to read the encoding; an
                // out-of-memory error while decoding becomes ApiException 20102.
                content = new String(data, createRequest().getEncoding());
            } catch (OutOfMemoryError e) {
                throw new ApiException(20102, HttpRequest.MSG_RECEIVE_DATA, e);
            }
        } else {
            content = "";
        }
        return content;
    }
}
