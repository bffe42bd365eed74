/*
 * Adds a parse step to StringRequest: the decoded text and the class given at construction go to
 * the subclass's parser, and executeAndParse returns the parser's result.
 */
package com.qihoo360.accounts.http;

import java.io.UnsupportedEncodingException;

public abstract class TypedRequest extends StringRequest {

    private final Class type;

    public TypedRequest(Class type) {
        this.type = type;
    }

    public Object executeAndParse() throws ApiException, UnsupportedEncodingException {
        String content = super.executeAsString();
        return getParser().parse(type, content);
    }

    protected abstract ResponseParser getParser();

}
