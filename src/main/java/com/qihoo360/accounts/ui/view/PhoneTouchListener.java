package com.qihoo360.accounts.ui.view;

import android.view.MotionEvent;
import android.view.View;

import com.qihoo360.accounts.ui.util.UiHelper;

/**
 * A touch on the phone row focuses the phone field and opens the keyboard; the touch goes on.
 */
class PhoneTouchListener implements View.OnTouchListener {

    final RegisterDownSmsView view;

    PhoneTouchListener(RegisterDownSmsView mView) {
        this.view = mView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        UiHelper.requestFocus(view.phoneText);
        UiHelper.showSoftInput(view.context, view.phoneText);
        // Returning false leaves the touch unconsumed, so the row's own touch and click handling
        // still run.
        return false;
    }
}
