/*
 * Reads a response entity fully into memory in 1024-byte chunks and stores the bytes in the owning
 * RequestBase's responseBody, where RequestBase.execute returns them.
 */
package com.qihoo360.accounts.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;

class EntityReader implements HttpEntityConsumer {
    final RequestBase owner;

    EntityReader(RequestBase requestBase) {
        owner = requestBase;
    }

    @Override
    public void consume(HttpEntity entity) throws IOException {
        InputStream input = entity.getContent();
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        try {
            int len;
            while ((len = input.read(buffer)) != -1) {
                output.write(buffer, 0, len);
            }
            owner.responseBody = output.toByteArray();
        } catch (OutOfMemoryError e) {
            throw new IOException(e);
        }
    }
}
