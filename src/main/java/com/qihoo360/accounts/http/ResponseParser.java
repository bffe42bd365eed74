/*
 * Contract that turns response text into an object of the requested class.
 */
package com.qihoo360.accounts.http;

public interface ResponseParser {
    public Object parse(Class type, String content);
}
