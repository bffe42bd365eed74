/*
 * Immutable pair of server and user codes that LoginTask and RegisterTask send as the sc and uc
 * parameters.
 */
package com.qihoo360.accounts.internal.task;

import android.text.TextUtils;

import java.security.InvalidParameterException;

public class ClientCredentials {

    public final String serverCode; // sc
    public final String userCode; // uc

    public ClientCredentials(String serverCode, String userCode) {
        // Null or empty values are rejected with InvalidParameterException, so any instance holds
        // two non-empty strings.
        if (TextUtils.isEmpty(serverCode) || TextUtils.isEmpty(userCode)) {
            throw new InvalidParameterException("invalid sc or uc");
        }
        this.serverCode = serverCode;
        this.userCode = userCode;
    }

}
