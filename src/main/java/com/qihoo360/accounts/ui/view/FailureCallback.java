package com.qihoo360.accounts.ui.view;

import com.qihoo360.accounts.internal.model.TokenInfo;

/**
 * Failure and progress hook of the add-account screen.
 */
public interface FailureCallback {
    void onFailure(TokenInfo ti);

    /**
     * Progress of a running request as a type, a step and a message.
     */
    void onProgress(int type, int step, String message);
}
