/*
 * Enter hides the keyboard, moves the cursor to the end of the password and starts registration
 * through the view; other keys return false and pass through.
 */
package com.qihoo360.accounts.ui.view;

import android.view.KeyEvent;
import android.view.View;

import com.qihoo360.accounts.ui.util.UiHelper;

class RegisterUpSmsKeyListener implements View.OnKeyListener {

    final RegisterUpSmsView view;

    RegisterUpSmsKeyListener(RegisterUpSmsView mView) {
        this.view = mView;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean ret = false;
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            UiHelper.hideSoftInput(view.context, view.passwordEdit);
            // For example, index 6 for a six-character password.
            view.passwordEdit.setSelection(view.passwordEdit.getText().toString().length());
            view.register();
            ret = true;
        }
        return ret;
    }
}
