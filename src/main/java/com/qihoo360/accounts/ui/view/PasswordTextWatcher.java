/*
 * Shows a password field's clear button only while the field holds text. The button is passed in
 * directly or read from LoginView or RegisterDownSmsView.
 */
package com.qihoo360.accounts.ui.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * The password's clear button shows only while the field holds text.
 */
class PasswordTextWatcher implements TextWatcher {

    final View deleteButton;

    PasswordTextWatcher(View deleteButton) {
        this.deleteButton = deleteButton;
    }

    /**
     * The button is read once at construction, so deletePasswordButton must already be assigned
     * and later reassignment is not seen.
     */
    PasswordTextWatcher(LoginView view) {
        this(view.deletePasswordButton);
    }

    PasswordTextWatcher(RegisterDownSmsView view) {
        this(view.deletePasswordButton);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any edit that empties the field gives length 0 and hides the button.
        deleteButton.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
