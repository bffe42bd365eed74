/*
 * Lists the four kinds of value a response's data field may hold.
 */
package com.qihoo360.accounts.api;

/**
 * 返回数据中data字段的类型
 */
public enum ResponseType {
    RESPONSE_BOOL, RESPONSE_STRING, RESPONSE_INT, RESPONSE_JSONOBJECT
}
