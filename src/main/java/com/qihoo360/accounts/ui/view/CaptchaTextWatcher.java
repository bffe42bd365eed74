/*
 * Shows the SMS code field's clear button only while the field holds text, checking the length
 * after each edit.
 */
package com.qihoo360.accounts.ui.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * The code's clear button shows only while the field holds text.
 */
class CaptchaTextWatcher implements TextWatcher {

    final RegisterDownSmsCaptchaView view;

    CaptchaTextWatcher(RegisterDownSmsCaptchaView mView) {
        this.view = mView;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any edit that empties the field gives length 0 and hides the button, whether the user
        // pressed the clear button or backspace.
        view.deleteButton.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
