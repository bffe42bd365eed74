package com.qihoo360.accounts.ui.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on the account row while the captcha field is focused only drops that focus and is
 * consumed, so the captcha does not vanish from a shaky tap.
 */
class LayoutTouchListener implements View.OnTouchListener {

    final LoginView view;

    LayoutTouchListener(LoginView mView) {
        this.view = mView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Making the row focusable lets it take focus, so the captcha field can let go of it.
            v.setFocusable(true);
            v.setFocusableInTouchMode(true);
            if (view.captchaEdit.isFocused()) {
                view.captchaEdit.clearFocus();
                return true;
            }
        }
        // Other touches and events go on to the row.
        return false;
    }
}
