/*
 * Enter hides the keyboard, moves the cursor to the end of the phone number and asks the view to
 * request a captcha; other keys return false and pass through.
 */
package com.qihoo360.accounts.ui.view;

import android.view.KeyEvent;
import android.view.View;

import com.qihoo360.accounts.ui.util.UiHelper;

class FindPwdKeyListener implements View.OnKeyListener {

    final FindPwdByMobileView view;

    FindPwdKeyListener(FindPwdByMobileView findPwdByMobileView) {
        this.view = findPwdByMobileView;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean ret = false;
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            UiHelper.hideSoftInput(view.context, view.phoneText);
            // The cursor goes after the last character, e.g. index 11 for 11 digits.
            view.phoneText.setSelection(view.phoneText.getText().toString().length());
            view.requestCaptcha();
            ret = true;
        }
        return ret;
    }
}
