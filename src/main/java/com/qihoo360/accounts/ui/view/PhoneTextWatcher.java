/*
 * Keeps the clear button of a RegisterDownSmsView's phone field in step with its text: after every
 * edit the button is hidden when the field is empty and shown otherwise, while the other two
 * callbacks do nothing.
 */
package com.qihoo360.accounts.ui.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * The phone's clear button shows only while the field holds text.
 */
class PhoneTextWatcher implements TextWatcher {

    final RegisterDownSmsView view;

    PhoneTextWatcher(RegisterDownSmsView mView) {
        this.view = mView;
    }

    @Override
    public void afterTextChanged(Editable s) {
        view.deletePhoneButton.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
