/*
 * A text watcher for the change-password screen that writes straight to the activity's
 * deletePwdButton field, so that field must be set before the first edit; only afterTextChanged
 * does any work.
 */
package com.qihoo.quc.msec.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the delete button only while the password field holds text.
 */
class PasswordTextWatcher implements TextWatcher {

    final AcountChangePwdActivity activity;

    PasswordTextWatcher(AcountChangePwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // An empty field gives GONE rather than INVISIBLE, so the button takes no layout space.
        if (s.length() > 0) {
            activity.deletePwdButton.setVisibility(View.VISIBLE);
        } else {
            activity.deletePwdButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
