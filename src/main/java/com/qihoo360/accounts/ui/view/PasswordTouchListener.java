package com.qihoo360.accounts.ui.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.qihoo360.accounts.ui.util.UiHelper;

/**
 * A touch on the password row focuses the password field and opens the keyboard; the touch goes
 * on.
 */
class PasswordTouchListener implements View.OnTouchListener {

    final Context context;

    final EditText passwordEdit;

    /**
     * Context and field are read at construction, so the page must have set them before building
     * this.
     */
    PasswordTouchListener(LoginView view) {
        context = view.context;
        passwordEdit = view.passwordEdit;
    }

    PasswordTouchListener(RegisterDownSmsView view) {
        context = view.context;
        passwordEdit = view.passwordText;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        UiHelper.requestFocus(passwordEdit);
        UiHelper.showSoftInput(context, passwordEdit);
        // False lets the field still handle the touch, such as placing the cursor.
        return false;
    }
}
