/*
 * Enter hides the keyboard, moves the cursor to the end of the password and submits through the
 * view; other keys return false and pass through.
 */
package com.qihoo360.accounts.ui.view;

import android.view.KeyEvent;
import android.view.View;

import com.qihoo360.accounts.ui.util.UiHelper;

class FindPwdSavePwdKeyListener implements View.OnKeyListener {

    final FindPwdByMobileSavePwdView view;

    FindPwdSavePwdKeyListener(FindPwdByMobileSavePwdView mView) {
        this.view = mView;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean ret = false;
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            UiHelper.hideSoftInput(view.context, view.passwordEdit);
            // The index equals the text length, e.g. 8 for an eight-character password.
            view.passwordEdit.setSelection(view.passwordEdit.getText().toString().length());
            view.submit();
            ret = true;
        }
        return ret;
    }

}
