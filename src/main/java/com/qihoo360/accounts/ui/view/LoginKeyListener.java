/*
 * Enter moves input to the password field: focus moves there, the keyboard opens and the cursor
 * goes to the end of any text; other keys pass through.
 */
package com.qihoo360.accounts.ui.view;

import android.view.KeyEvent;
import android.view.View;

import com.qihoo360.accounts.ui.util.UiHelper;

class LoginKeyListener implements View.OnKeyListener {

    final LoginView view;

    LoginKeyListener(LoginView mView) {
        this.view = mView;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean ret = false;
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            // 打开密码编辑框，并且定位光标
            UiHelper.requestFocus(view.passwordEdit);
            UiHelper.showSoftInput(view.context, view.passwordEdit);
            // The cursor goes after the last character, e.g. index 5 for five characters.
            view.passwordEdit.setSelection(view.passwordEdit.getText().toString().length());
            ret = true;
        }
        return ret;
    }
}
