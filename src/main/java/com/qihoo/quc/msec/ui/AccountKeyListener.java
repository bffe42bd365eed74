/*
 * Handles the Enter key in the bind-mobile screen's text fields. When Enter is released, it hides
 * the keyboard and moves the caret to the end of the text. It then clicks the next button if the
 * event came from the mobile field, or the submit button if it came from the captcha field.
 */
package com.qihoo.quc.msec.ui;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.qihoo.quc.msec.util.UiUtils;

class AccountKeyListener implements View.OnKeyListener {

    final BindMobileBaseActivity activity;

    AccountKeyListener(BindMobileBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        final boolean handled;
        // Only the key-up of Enter is acted on, so one press gives one click; key-down and every
        // other key return false and are left to the view.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            final EditText inputView = (EditText) v;
            UiUtils.hideKeyboard(activity.context, v);
            inputView.setSelection(inputView.getText().toString().length());
            // Views are compared by identity. A view that is neither field still consumes the
            // event, but nothing is clicked.
            if (inputView == activity.mobileInput) {
                activity.nextButton.performClick();
            } else if (inputView == activity.captchaInput) {
                activity.submitButton.performClick();
            }
            handled = true;
        } else {
            handled = false;
        }
        return handled;

    }

}
