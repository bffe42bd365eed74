/*
 * Shows one toast at a time: a new call cancels the one still showing, and a main-looper timer
 * cancels each toast after ms milliseconds.
 */
package com.qihoo.quc.msec.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * One toast at a time, shown for the given milliseconds; toast is non-null while it shows.
 */
public class ToastUtils {
    public static Toast toast;

    public static void showToast(Context context, String text, int ms) {
        if (toast != null) {
            toast.cancel();
        }
        final Toast shown = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toast = shown;
        shown.show();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                shown.cancel();
                // Clears the field only if no newer toast replaced it: if A's timer fires after B
                // was shown, toast stays B.
                if (toast == shown) {
                    toast = null;
                }
            }
        }, ms);
    }

    public static void showToast(Context context, int resId, int ms) {
        showToast(context, context.getString(resId), ms);
    }
}
