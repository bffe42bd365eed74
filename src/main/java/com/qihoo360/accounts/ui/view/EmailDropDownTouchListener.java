/*
 * On any touch, focuses the text view inside the account field and raises the soft keyboard for
 * it.
 */
package com.qihoo360.accounts.ui.view;

import android.view.MotionEvent;
import android.view.View;

import com.qihoo360.accounts.ui.util.UiHelper;

class EmailDropDownTouchListener implements View.OnTouchListener {

    final RegisterEmailView view;

    EmailDropDownTouchListener(RegisterEmailView mView) {
        this.view = mView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        UiHelper.requestFocus(view.accountEdit.getTextView());
        UiHelper.showSoftInput(view.context, view.accountEdit.getTextView());
        // Returning false leaves the event for the view's own touch handling.
        return false;
    }
}
