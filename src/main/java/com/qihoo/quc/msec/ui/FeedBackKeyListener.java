/*
 * When Enter is released on the view this listener is attached to, it hides the keyboard for the
 * contact field and submits the feedback through the activity.
 */
package com.qihoo.quc.msec.ui;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.qihoo.quc.msec.util.UiUtils;

class FeedBackKeyListener implements View.OnKeyListener {

    final FeedBackActivity activity;

    FeedBackKeyListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // The keyboard is hidden for the contact field whichever view sent the event; key-down and
        // other keys return false.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            final EditText inputView = activity.contactEdit;
            UiUtils.hideKeyboard(activity.context, inputView);
            activity.submitFeedback();
            return true;
        }
        return false;
    }
}
