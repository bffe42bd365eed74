/*
 * Enter hides the keyboard, puts the cursor at the end of the captcha text and triggers
 * verification; other keys return false and pass through.
 */
package com.qihoo360.accounts.ui.view;

import android.view.KeyEvent;
import android.view.View;

import com.qihoo360.accounts.ui.util.UiHelper;

class FindPwdCaptchaKeyListener implements View.OnKeyListener {

    final FindPwdByMobileCaptchaView view;

    FindPwdCaptchaKeyListener(FindPwdByMobileCaptchaView mView) {
        this.view = mView;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean ret = false;
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            UiHelper.hideSoftInput(view.context, view.captchaText);
            // The index equals the text length, e.g. 6 for a six-character entry, so the cursor
            // sits after the last character.
            view.captchaText.setSelection(view.captchaText.getText().toString().length());
            view.verifyCaptcha();
            ret = true;

        }
        return ret;
    }

}
