/*
 * Static helpers for the add-account screens: loading and error dialogs, toasts, input checks,
 * focus and keyboard, page launchers, and process-wide register state. The input checks show a tip
 * on failure and return a boolean. Errors take two paths: showErrorDialog picks title, text and
 * buttons by code, while showError toasts a message chosen by code or kind. Several helpers only
 * forward to UiUtils. The static register fields are shared by every caller and keep their values
 * until the next save.
 */
package com.qihoo360.accounts.ui.util;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.qihoo.quc.msec.common.AccountConfig;
import com.qihoo.quc.msec.util.UiUtils;
import com.qihoo360.accounts.R;
import com.qihoo360.accounts.base.util.TextUtil;
import com.qihoo360.accounts.common.util.SmsHelper;
import com.qihoo360.accounts.internal.model.TokenInfo;
import com.qihoo360.accounts.ui.activity.WebViewActivity;
import com.qihoo360.accounts.ui.view.AccountContainer;
import com.qihoo360.accounts.ui.view.LoadingDialog;

/**
 * Dialogs, toasts, input checks, the soft keyboard and the register state shared by the
 * add-account pages and the app's screens. The countdown, keyboard, dismiss and password rules are
 * UiUtils' own.
 */
public class UiHelper {

    /** 注册中的帐号、密码，激活邮箱后登录用 */
    private static String registerAccount = "";
    /**
     * Like the account, the password is held once per process and kept until it is overwritten.
     */
    private static String registerPassword = "";
    /**
     * Named by the activation dialog for code 20108; set through setEmailHint.
     */
    private static String emailHint = "";

    /**
     * kind: 1 login, 2 register, 3 commit, 4 send again, 5 send.
     */
    public static LoadingDialog showLoadingDialog(Context context, int kind) {
        // Any other kind, such as 0 or 6, falls back to the generic loading text.
        int text;
        switch (kind) {
        case 1:
            text = R.string.qihoo_accounts_dialog_doing_login;
            break;
        case 2:
            text = R.string.qihoo_accounts_dialog_doing_register;
            break;
        case 3:
            text = R.string.qihoo_accounts_dialog_doing_commit;
            break;
        case 4:
            text = R.string.qihoo_accounts_dialog_doing_send_again;
            break;
        case 5:
            text = R.string.qihoo_accounts_dialog_doing_send;
            break;
        default:
            text = R.string.qihoo_accounts_dialog_doing_loading;
        }
        LoadingDialog dialog = createLoadingDialog(context, null, context.getString(text));
        // The dialog is already showing when returned, and the caller must dismiss it.
        dialog.show();
        return dialog;
    }

    /**
     * The dialog is created but not shown.
     */
    public static LoadingDialog createLoadingDialog(Context context, String title, String content) {
        return new LoadingDialog(context, title, content);
    }

    /**
     * The error code picks title, message and buttons; arg is the account named in the message.
     * The buttons and the close icon report to listener.
     */
    public static Dialog showErrorDialog(Context context, View.OnClickListener listener, int kind, int type,
            int code, String arg) {
        // These defaults are the register title and buttons; only the later branches replace them.
        int title = R.string.qihoo_accounts_dialog_error_reg_title;
        int ok = R.string.qihoo_accounts_dialog_error_btn_confirm_reg;
        int cancel = R.string.qihoo_accounts_dialog_error_btn_cancel_reg;
        String message;
        if (code == 201012 || code == 201013 && !arg.contains("@")) {
            message = context.getString(R.string.qihoo_accounts_dialog_error_reg_mobile_message_default_first) + arg
                    + context.getString(R.string.qihoo_accounts_dialog_error_reg_message_default_last);
        } else if (code == 201013 || code == 201014) {
            message = context.getString(R.string.qihoo_accounts_dialog_error_reg_email_message_default_first) + arg
                    + context.getString(R.string.qihoo_accounts_dialog_error_reg_message_default_last);
        } else if (code == 20108) {
            title = R.string.qihoo_accounts_dialog_error_active_title;
            ok = R.string.qihoo_accounts_dialog_error_btn_confirm_active;
            cancel = R.string.qihoo_accounts_dialog_error_btn_cancel_active;
            // The activation text names the saved emailHint, not arg.
            message = context.getString(R.string.qihoo_accounts_dialog_error_message_active, emailHint);
        } else if (code == 20109) {
            title = R.string.qihoo_accounts_dialog_error_login_title;
            ok = R.string.qihoo_accounts_dialog_error_btn_confirm_login_active;
            cancel = R.string.qihoo_accounts_dialog_error_btn_cancel_login_active;
            message = context.getString(R.string.qihoo_accounts_login_error_active_email);
        } else {
            // Only kind 1 switches to the login title; other kinds keep the register title.
            title = kind == 1 ? R.string.qihoo_accounts_dialog_error_login_title : title;
            ok = R.string.qihoo_accounts_dialog_error_btn_confirm;
            // -1 makes setButton hide the cancel button, leaving only the confirm button.
            cancel = -1;
            // For any other code, arg is the message itself, with a default when it is empty.
            message = TextUtils.isEmpty(arg) ? context.getString(R.string.qihoo_accounts_dialog_error_message_default) : arg;
        }
        // Every branch ends here, so the dialog is shown before it is returned.
        return showDialog(context, listener, ok, cancel, context.getString(title), message);
    }

    /**
     * A button whose string id is -1 is hidden.
     */
    public static Dialog showDialog(Context context, View.OnClickListener listener, int okRes, int cancelRes,
            String title, CharSequence msg) {
        // Inflated without a parent, since the dialog supplies the window.
        View view = LayoutInflater.from(context).inflate(R.layout.qihoo_accounts_dialog_do_error, null);
        ((TextView) view.findViewById(R.id.add_accounts_dialog_error_title_text)).setText(title);
        ((TextView) view.findViewById(R.id.add_accounts_dialog_error_message_text)).setText(msg);
        // The close icon and both buttons share one listener, which must tell them apart by view
        // id.
        view.findViewById(R.id.add_accounts_dialog_error_title_icon).setOnClickListener(listener);
        setButton((Button) view.findViewById(R.id.add_accounts_dialog_error_ok_btn), okRes, listener);
        setButton((Button) view.findViewById(R.id.add_accounts_dialog_error_cancel_btn), cancelRes, listener);
        Dialog dialog = new Dialog(context);
        // Must come before setContentView, which fixes the window's features.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.show();
        return dialog;
    }

    private static void setButton(Button button, int textRes, View.OnClickListener listener) {
        // -1 is the only marker for hiding; any other value is used as a string id.
        if (textRes == -1) {
            button.setVisibility(View.GONE);
        } else {
            button.setText(textRes);
            button.setOnClickListener(listener);
        }
    }

    /**
     * Not while the activity is finishing.
     */
    public static void dismissDialog(Context context, Dialog dialog) {
        UiUtils.dismissDialog(context, dialog);
    }

    public static void dismissDialog(Dialog dialog) {
        UiUtils.dismissDialog(dialog);
    }

    /**
     * Toasts the error; codes with a text of their own show it, others the message, or the kind's
     * default when there is none (kind: 1 login, 2 register, 3 commit, 4 send again).
     */
    public static void showError(Context context, int kind, int type, int code, String msg) {
        // 0 means there is no fixed text, so the toast shows msg.
        int text = 0;
        // These codes always use their own text, even when msg is set. For example, code 20100
        // with msg "timeout" still shows the no-network text.
        if (code == 201010) {
            text = R.string.qihoo_accounts_register_error_license;
        } else if (code == 201011) {
            text = R.string.qihoo_accounts_image_captcha_error;
        } else if (code == 20100) {
            text = R.string.qihoo_accounts_dialog_error_no_network;
        } else if (code == 20012) {
            text = R.string.qihoo_accounts_dialog_error_out_of_valid_time;
        } else if (TextUtils.isEmpty(msg)) {
            text = kind == 1 ? R.string.qihoo_accounts_dialog_error_login_message_default
                    : kind == 3 ? R.string.qihoo_accounts_dialog_error_commit_captcha_message_default
                    : kind == 4 ? R.string.qihoo_accounts_dialog_error_send_again_message_default
                    : R.string.qihoo_accounts_dialog_error_message_default;
        }
        // msg is shown only when it is non-empty and the code has no text of its own.
        showTip(context, text != 0 ? context.getString(text) : msg);
    }

    public static void showTip(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * An EditText also gets its cursor at the end.
     */
    public static void requestFocus(View view) {
        if (view instanceof EditText) {
            UiUtils.requestFocus((EditText) view);
        } else {
            view.requestFocus();
        }
    }

    public static void showSoftInput(Context context, View view) {
        UiUtils.showKeyboard(context, view);
    }

    public static void hideSoftInput(Context context, View view) {
        UiUtils.hideKeyboard(context, view);
    }

    /**
     * The resend countdown on the button.
     */
    public static void startCodeTimer(Context context, Button button) {
        UiUtils.startCountdown(context, button);
    }

    public static boolean checkAccount(Context context, String account) {
        // Whitespace-only input counts as empty here, unlike in checkCaptcha.
        if (account == null || account.trim().length() == 0) {
            showTip(context, context.getString(R.string.qihoo_accounts_valid_login_error_empty_username));
            return false;
        }
        return true;
    }

    public static boolean checkPassword(Context context, String password) {
        return UiUtils.validatePassword(context, password);
    }

    public static boolean checkCaptcha(Context context, String captcha) {
        // Only null or empty fails, so a captcha made of spaces passes.
        if (TextUtils.isEmpty(captcha)) {
            showTip(context, context.getString(R.string.qihoo_accounts_image_captcha_null));
            return false;
        }
        return true;
    }

    public static boolean checkPhone(Context context, String phone) {
        // Results 1, 2 and 3 from checkPhoneNumber map to the empty, space and not-a-number tips;
        // 0 passes without a tip.
        int check = TextUtil.checkPhoneNumber(phone);
        if (check != 0) {
            showTip(context, context.getString(check == 1 ? R.string.qihoo_accounts_valid_phone_error_null
                    : check == 2 ? R.string.qihoo_accounts_valid_phone_error_blankspace
                    : R.string.qihoo_accounts_valid_phone_error_no_number));
        }
        return check == 0;
    }

    public static boolean isEmailValid(Context context, String email) {
        int error = 0;
        // The checks run in order, and the first failure picks the single tip shown.
        if (TextUtils.isEmpty(email)) {
            error = R.string.qihoo_accounts_valid_email_error_null;
        } else if (email.contains(" ")) {
            error = R.string.qihoo_accounts_valid_email_error_blankspace;
        } else if (!email.matches("[^@]+@[^@]+\\.[^@]+")) {
            error = R.string.qihoo_accounts_valid_email_error_no_email;
        }
        if (error != 0) {
            showTip(context, context.getString(error));
        }
        return error == 0;
    }

    public static boolean isPhoneNumber(Context context, String text) {
        // Same rule as checkPhone, but shows no tip.
        return TextUtil.checkPhoneNumber(text) == 0;
    }

    /**
     * Up-SMS registration sends an SMS from this phone, so it needs a ready SIM card.
     */
    public static boolean isSimpleMode(Context context) {
        // A missing telephony service also returns false.
        return SmsHelper.isSimReady(context);
    }

    public static void saveRegisterAccount(Context context, String account) {
        // Stored statically, so the value outlives the screen and stays until the next save or the
        // end of the process.
        registerAccount = account;
    }

    public static String getRegisterAccount(Context context) {
        return registerAccount;
    }

    public static void saveRegisterPassword(Context context, String password) {
        registerPassword = password;
    }

    public static String getPassword(Context context) {
        return registerPassword;
    }

    /**
     * The address the activation dialog names.
     */
    public static void setEmailHint(Context context, String email) {
        emailHint = email;
    }

    /**
     * Remembers the logged-in account for the account field's suggestions.
     */
    public static void saveTokenInfo(AccountContainer container, Context context, TokenInfo ti) {
        // An empty appId is skipped. Saving moves an account already in the store to the front.
        if (!TextUtils.isEmpty(ti.appId)) {
            container.getAccountStore().saveAccount(ti.appId);
        }
    }

    public static void showLicense(Context context) {
        openWebView(context, R.string.qihoo_accounts_webview_lisence, AccountConfig.protocolUrl);
    }

    /**
     * The passport's find-password page for the account.
     */
    public static void openFindPwd(Context context, String account) {
        openWebView(context, R.string.qihoo_accounts_webview_findpwd, AccountConfig.passportScheme + "://"
                + AccountConfig.passportHost + "/findpwd?account=" + Uri.encode(account));
    }

    private static void openWebView(Context context, int title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        // WebViewActivity reads these two extras by name.
        intent.putExtra("title", context.getString(title));
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    public static void openUrl(Context context, String url) {
        try {
            // Unlike openWebView, this goes to whatever app handles the URL. If there is none, the
            // exception is caught and a tip is shown.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            showTip(context, context.getString(R.string.qihoo_accounts_valid_email_error_no_browser));
        }
    }
}
