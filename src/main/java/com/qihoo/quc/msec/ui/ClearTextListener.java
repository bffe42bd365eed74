/*
 * Clears the bound input, moves focus back to it and opens the keyboard using the owner's context,
 * ignoring fast repeat taps.
 */
package com.qihoo.quc.msec.ui;

import android.view.View;
import android.widget.EditText;

import com.qihoo.quc.msec.util.UiUtils;

class ClearTextListener implements View.OnClickListener {

    final BindMobileBaseActivity owner;
    final EditText input;

    ClearTextListener(BindMobileBaseActivity owner, EditText input) {
        this.owner = owner;
        this.input = input;
    }

    @Override
    public void onClick(View v) {
        if (!UiUtils.isFastClick(v.getId())) {
            // Null text leaves the field empty, so any TextWatcher on it then sees length zero.
            input.setText(null);
            UiUtils.requestFocus(input);
            UiUtils.showKeyboard(owner.context, input);
        }
    }
}
