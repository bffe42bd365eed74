/*
 * Two outcome hooks: an exception carrying token info, and a typed error.
 */
package com.qihoo360.accounts.ui.view;

import com.qihoo360.accounts.internal.model.TokenInfo;

public interface ResultCallback {
    void onException(TokenInfo ti);

    void onError(int type, int code, String message);
}
