package com.qihoo.quc.msec.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.qihoo.quc.msec.common.AccountConfig;

public class HelpUtils {

    /**
     * Opens the help page at the section named by key.
     */
    public static void showHelp(Context context, String key) {
        // key is appended to helpUrl as it stands, without encoding.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AccountConfig.helpUrl + key));
        // NEW_TASK lets context be a non-Activity context, such as the application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
