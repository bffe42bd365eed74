/*
 * Result that holds a list of items and is built with an error code stored in the inherited
 * errorCode.
 */
package com.qihoo360.accounts.json;

import java.util.List;

public class ListResult extends ResponseBase {

    public static final int NO_RESULT = -1;

    public List items;

    public ListResult(int code) {
        this.errorCode = code;
    }
}
