/*
 * On any touch, focuses the account field itself and raises the soft keyboard for it.
 */
package com.qihoo360.accounts.ui.view;

import android.view.MotionEvent;
import android.view.View;

import com.qihoo360.accounts.ui.util.UiHelper;

class EmailFieldTouchListener implements View.OnTouchListener {

    final RegisterEmailView view;

    EmailFieldTouchListener(RegisterEmailView mView) {
        this.view = mView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        UiHelper.requestFocus(view.accountEdit);
        UiHelper.showSoftInput(view.context, view.accountEdit);
        // Returning false does not consume the event, so the field's own touch handling still
        // runs.
        return false;
    }
}
