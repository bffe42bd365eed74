/*
 * Network check run before requests such as LoginTask's, which reports code 20100 when there is no
 * connection.
 */
package com.qihoo360.accounts.api.util;

import android.content.Context;

import com.qihoo.quc.msec.util.UiUtils;

public class NetworkUtil {

    /**
     * 是否有可用的网络连接，与应用共用UiUtils的判断
     */
    public static boolean isNetworkAvailable(Context context) {
        return UiUtils.isNetworkAvailable(context);
    }
}
