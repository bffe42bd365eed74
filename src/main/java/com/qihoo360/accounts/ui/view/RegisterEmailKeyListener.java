/*
 * Enter hides the keyboard, puts the cursor at the end of the account text and closes the
 * suggestion drop-down without submitting anything; other keys pass through.
 */
package com.qihoo360.accounts.ui.view;

import android.view.KeyEvent;
import android.view.View;

import com.qihoo360.accounts.ui.util.UiHelper;

class RegisterEmailKeyListener implements View.OnKeyListener {

    final RegisterEmailView view;

    RegisterEmailKeyListener(RegisterEmailView mView) {
        this.view = mView;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean ret = false;
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            UiHelper.hideSoftInput(view.context, view.accountEdit);
            // For example, index 10 for a ten-character entry.
            view.accountEdit.setSelection(view.accountEdit.getText().toString().length());
            view.accountEdit.dismissDropDown();
            ret = true;
        }

        return ret;
    }
}
