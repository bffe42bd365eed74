/*
 * Routes login outcomes back to the LoginView. Captcha-needed and wrong-captcha results fetch a
 * new captcha, and the wrong case also shows a toast. General results refresh any captcha on
 * screen and then go to handleLoginResult. Success hands the token to handleLoginSuccess. An
 * inactive email opens a mail page and shows an error dialog.
 */
package com.qihoo360.accounts.ui.view;

import android.text.TextUtils;
import android.widget.Toast;

import com.qihoo360.accounts.R;
import com.qihoo360.accounts.internal.callback.AccountCallback;
import com.qihoo360.accounts.internal.model.TokenInfo;
import com.qihoo360.accounts.ui.util.UiHelper;

import org.json.JSONObject;

class LoginCallback implements AccountCallback {

    final LoginView view;

    LoginCallback(LoginView mView) {
        this.view = mView;
    }


    @Override
    public void onCaptchaNeeded() {
        view.submitting = false;
        view.dismissLoading();
        view.requestCaptcha();
    }

    @Override
    public void onResult(int type, int code, String message, JSONObject data) {
        view.submitting = false;
        view.dismissLoading();
        // A captcha already on screen is replaced with a fresh one before the result is handled.
        if (view.captchaInfo != null) {
            view.requestCaptcha();
        }

        view.handleLoginResult(type, code, message, data);
    }

    @Override
    public void onError(int code, String url, JSONObject data) {
    }

    @Override
    public void onSuccess(TokenInfo tokenInfo) {
        // dismissLoading is not called here, unlike the other handled branches.
        view.submitting = false;
        view.handleLoginSuccess(tokenInfo);
    }

    @Override
    public void onEmailInactive(String progressHint, String url) {
        view.submitting = false;
        view.dismissLoading();
        // without a URL, fall back to the mail host of the entered account
        if (TextUtils.isEmpty(url)) {
            String accountStr = view.accountEdit.getText().toString();
            url = "http://mail." + accountStr.substring(accountStr.indexOf("@") + 1, accountStr.length());
        }
        UiHelper.openUrl(view.context, url);
        UiHelper.showTip(view.context, progressHint);
        view.errorDialog = UiHelper.showErrorDialog(view.context, view, 1, 10002, 20109, "");
    }

    @Override
    public void onCaptchaWrong() {
        view.submitting = false;
        view.dismissLoading();
        view.requestCaptcha();
        Toast.makeText(view.context, view.getResources().getText(R.string.qihoo_accounts_login_error_captcha),
                Toast.LENGTH_SHORT).show();
    }

}
