/*
 * Static helpers used across screens. Hashing goes through Md5Util, and the device and gesture
 * keys both hash the ANDROID_ID with the package name under different prefixes. Click debounce
 * keeps one shared last-click record, the countdown reschedules itself on the button every second,
 * and the dialog helpers return the Dialog so callers can pass it back to dismissDialog.
 */
package com.qihoo.quc.msec.util;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.qihoo.quc.msec.R;
import com.qihoo.quc.msec.SystemApplication;
import com.qihoo.quc.msec.common.AccountConfig;
import com.qihoo360.accounts.common.util.Md5Util;

import java.util.HashMap;

/**
 * Static helpers shared by the screens: encoding, device keys, click debounce, dialogs, the resend
 * countdown, the soft keyboard and input checks.
 */
public class UiUtils {
    private static final long CLICK_INTERVAL_MS = 500;
    /**
     * One record for the whole process: a click on any other view resets it.
     */
    private static int lastClickId;
    private static long lastClickTime;

    /**
     * MD5 hex of the text (passwords, tokens, the device id).
     */
    public static String encode(String text) {
        return Md5Util.md5(text);
    }

    public static String getDeviceId() {
        String id = Settings.Secure.getString(SystemApplication.getInstance().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // A null ANDROID_ID is returned as "", so callers never get null.
        return id == null ? "" : id;
    }

    /**
     * The app's versionName.
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package yields "" rather than an exception.
            return "";
        }
    }

    public static String getDeviceKey(Context context) {
        // md5 of "account" + ANDROID_ID + package name, so the same device and app always give the
        // same key.
        return encode("account" + getDeviceId() + context.getPackageName());
    }

    public static String getSecretKey(Context context) {
        // Same inputs as getDeviceKey under the prefix "gesture", so the two keys differ.
        return encode("gesture" + getDeviceId() + context.getPackageName());
    }

    /**
     * Key literals are passed through as they are.
     */
    public static String transformValue(String value) {
        return value;
    }

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    /**
     * True if any argument is null or empty; with no arguments it is false.
     */
    public static boolean isAnyEmpty(String... texts) {
        for (String text : texts) {
            if (TextUtils.isEmpty(text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when the same view was clicked again within half a second.
     */
    public static boolean isFastClick(int viewId) {
        long now = SystemClock.uptimeMillis();
        // The time is stored even for dropped clicks, so steady taps keep being dropped: clicks on
        // one id at 1000, 1300 and 1600 ms give false, true, true, and a tap at 2200 gives false
        // again.
        boolean fast = viewId == lastClickId && now - lastClickTime < CLICK_INTERVAL_MS;
        lastClickId = viewId;
        lastClickTime = now;
        return fast;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network the info is null, which is treated as offline.
        return info != null && info.isConnected();
    }

    public static void dismissDialog(Context context, Dialog dialog) {
        // Dismissing on a finishing activity is skipped; non-Activity contexts go straight
        // through.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        dismissDialog(dialog);
    }

    public static void dismissDialog(Dialog dialog) {
        // Null or already hidden dialogs are ignored, so this may be called more than once.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static Dialog showLoadingDialog(Context context, String text) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(text);
        // Back cannot close it; the caller must dismiss it.
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    public static void showLoading(Context context) {
        // Only a short toast with the sending text; nothing is returned to dismiss.
        Toast.makeText(context, R.string.bind_captcha_sending, Toast.LENGTH_SHORT).show();
    }

    /**
     * Title, message and close icon of the dialog send their clicks to the listener.
     */
    public static Dialog showInfoDialog(Context context, View.OnClickListener listener, String title,
            String msg) {
        View view = LayoutInflater.from(context).inflate(R.layout.qucmsec_dialog, null);
        TextView titleView = (TextView) view.findViewById(R.id.qucmsec_dialog_title_text);
        TextView messageView = (TextView) view.findViewById(R.id.qucmsec_dialog_message_text);
        titleView.setText(title);
        messageView.setText(msg);
        titleView.setOnClickListener(listener);
        messageView.setOnClickListener(listener);
        view.findViewById(R.id.qucmsec_dialog_title_icon).setOnClickListener(listener);
        Dialog dialog = new Dialog(context);
        // The no-title feature has to be requested before setContentView.
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.show();
        return dialog;
    }

    public static void startCountdown(Context context, Button button) {
        // Counts from now, so the button shows the full interval.
        startCountdown(context, button, System.currentTimeMillis());
    }

    /**
     * Disables the button for what is left of the resend interval since sentAtMillis, counting
     * down on it; 0 means nothing was sent and leaves it enabled.
     */
    public static void startCountdown(final Context context, final Button button, final long sentAtMillis) {
        Runnable tick = new Runnable() {
            @Override
            public void run() {
                // Seconds left, with AccountConfig.resendInterval compared to elapsed whole
                // seconds; e.g. an interval of 60 and a send 15.4 s ago give 60 - 15 = 45.
                long left = AccountConfig.resendInterval
                        - (System.currentTimeMillis() - sentAtMillis) / 1000;
                // 0 means nothing was sent and enables the button at once; a negative left, e.g.
                // after a long pause, also ends the count.
                if (sentAtMillis == 0 || left <= 0) {
                    button.setEnabled(true);
                    button.setText(R.string.bind_captcha_send_click);
                    return;
                }
                button.setEnabled(false);
                button.setText(context.getString(R.string.bind_captcha_send_time_first) + left
                        + context.getString(R.string.bind_captcha_send_time_last));
                // Re-posts itself on the button every second until left reaches 0.
                button.postDelayed(this, 1000);
            }
        };
        // The first tick runs at once on the calling thread, so the button is updated before this
        // returns.
        tick.run();
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager manager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showKeyboard(Context context, View view) {
        InputMethodManager manager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Focuses the field with the cursor at the end.
     */
    public static void requestFocus(EditText editText) {
        editText.requestFocus();
        editText.setSelection(editText.getText().length());
    }

    /**
     * Toasts what is wrong with the password and returns false; true when it may be sent.
     */
    public static boolean validatePassword(Context context, String password) {
        // Rules are tried in order and only the first failure is toasted: "a b" fails the length
        // rule, so the space message is never shown for it.
        int error = 0;
        if (TextUtils.isEmpty(password)) {
            error = R.string.qihoo_accounts_valid_password_error_null;
        } else if (password.length() < 6) {
            error = R.string.qihoo_accounts_valid_password_error_length_short;
        } else if (password.length() > 20) {
            error = R.string.qihoo_accounts_valid_password_error_length_long;
        } else if (password.contains(" ")) {
            error = R.string.qihoo_accounts_valid_password_error_blankspace;
        } else if (password.matches(".*[\\u4e00-\\u9fa5].*")) {
            error = R.string.qihoo_accounts_valid_password_error_chinese;
        }
        if (error != 0) {
            Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * The query parameters of a scanned URL (keys such as type and data); never null.
     */
    public static HashMap parseQrcodeResult(String text) {
        HashMap result = new HashMap();
        if (text == null) {
            return result;
        }
        Uri uri = Uri.parse(text);
        // The raw query is split before decoding, so an encoded & or = inside a value stays in
        // that value.
        String query = uri.getEncodedQuery();
        if (query == null) {
            return result;
        }
        for (String pair : query.split("&")) {
            int index = pair.indexOf('=');
            // Pairs without '=' or with an empty key are skipped, and a repeated key keeps its
            // last value; e.g. "?type=login&x&data=a%26b" gives type=login and data=a&b.
            if (index > 0) {
                result.put(Uri.decode(pair.substring(0, index)), Uri.decode(pair.substring(index + 1)));
            }
        }
        return result;
    }
}
