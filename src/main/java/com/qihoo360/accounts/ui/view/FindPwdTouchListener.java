/*
 * On any touch, focuses the phone field and shows the soft keyboard for it, returning false so the
 * event is not consumed.
 */
package com.qihoo360.accounts.ui.view;

import android.view.MotionEvent;
import android.view.View;

import com.qihoo360.accounts.ui.util.UiHelper;

class FindPwdTouchListener implements View.OnTouchListener {

    final FindPwdByMobileView view;

    FindPwdTouchListener(FindPwdByMobileView mView) {
        this.view = mView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        UiHelper.requestFocus(view.phoneText);
        UiHelper.showSoftInput(view.context, view.phoneText);
        return false;
    }
}
