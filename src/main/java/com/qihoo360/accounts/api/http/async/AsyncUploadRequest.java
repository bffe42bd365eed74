/*
 * Uploads one file together with the builder's parameters as a multipart/form-data POST and
 * returns the response as a string. The constructor reads the whole stream into memory once.
 * newRequest then swaps in a request whose body buildEntity assembles from the form parameters,
 * the file part and a closing boundary, in that order.
 */
package com.qihoo360.accounts.api.http.async;

import android.content.Context;

import com.qihoo360.accounts.http.ExtendedRequestUrlBuilder;
import com.qihoo360.accounts.http.HttpPostRequest;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.util.EntityUtils;

/**
 * 上传文件的异步请求：参数与文件（字段upload）以multipart/form-data发送
 */
public abstract class AsyncUploadRequest extends AsyncStringRequest {

    /**
     * A fixed boundary string; it separates the parts in the body and is named again in the
     * Content-Type header.
     */
    private static final String BOUNDARY = "----QihooAccountsUpload";

    private final String suffix;

    private final byte[] fileData;

    public AsyncUploadRequest(Context context, Map cookies, DataInputStream ins, String suffix,
            ExtendedRequestUrlBuilder builder) {
        super(context, cookies, builder, null);
        this.suffix = suffix;
        // If reading the stream fails, the file part is sent empty.
        byte[] data = new byte[0];
        try {
            data = EntityUtils.toByteArray(new InputStreamEntity(ins));
        } catch (IOException e) {
        }
        this.fileData = data;
    }

    @Override
    protected HttpPostRequest newRequest() {
        // Only request creation is replaced, so uri, formParams and the encoding still come from
        // the HttpPostRequest that buildRequest fills.
        return new HttpPostRequest() {

            @Override
            protected HttpRequestBase createRequest() throws UnsupportedEncodingException {
                HttpPost post = new HttpPost(uri);
                post.setEntity(buildEntity(formParams.iterator(), getEncoding()));
                return post;
            }
        };
    }

    private ByteArrayEntity buildEntity(Iterator params, String encoding)
            throws UnsupportedEncodingException {
        StringBuilder fields = new StringBuilder();
        while (params.hasNext()) {
            NameValuePair pair = (NameValuePair) params.next();
            // Each form parameter becomes its own part, with a boundary line, a
            // Content-Disposition header naming the field, a blank line and the value.
            fields.append("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + pair.getName()
                    + "\"\r\n\r\n" + pair.getValue() + "\r\n");
        }
        // The file part is always named upload, and its file name is "upload" plus the suffix, for
        // example "upload.jpg" for the suffix ".jpg".
        fields.append("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"upload\"; filename=\"upload"
                + suffix + "\"\r\nContent-Type: application/octet-stream\r\n\r\n");
        // The headers are encoded with the request's encoding, while the file bytes are written as
        // they are.
        byte[] head = fields.toString().getBytes(encoding);
        // The closing boundary starts on a new line after the file bytes and ends with "--", which
        // marks the end of the body.
        byte[] tail = ("\r\n--" + BOUNDARY + "--\r\n").getBytes(encoding);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        body.write(head, 0, head.length);
        body.write(fileData, 0, fileData.length);
        body.write(tail, 0, tail.length);
        ByteArrayEntity entity = new ByteArrayEntity(body.toByteArray());
        // The header must name the same boundary as the body, or the server cannot split the
        // parts.
        entity.setContentType("multipart/form-data; boundary=" + BOUNDARY);
        return entity;
    }
}
