/*
 * TextWatcher that shows the clear button while the input holds any text and hides it with GONE
 * when the input is empty, so the hidden button takes no layout space.
 */
package com.qihoo.quc.msec.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

class ClearButtonWatcher implements TextWatcher {


    final BindMobileBaseActivity owner;
    final EditText input;
    final Button clearButton;

    ClearButtonWatcher(BindMobileBaseActivity owner, EditText input, Button clearButton) {
        this.owner = owner;
        this.input = input;
        this.clearButton = clearButton;
    }

    @Override
    public void afterTextChanged(Editable s) {
        String mobileNo = input.getText().toString();
        // A single character is enough to show the button; clearing the field hides it again.
        if (mobileNo.length() > 0) {
            clearButton.setVisibility(View.VISIBLE);
        } else {
            clearButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {

    }
}
