/*
 * Key handler on the code edit box that treats releasing enter as a submit. It hides the keyboard,
 * moves the cursor to the end of the text and calls submitCode. It consumes only that event and
 * lets all other keys pass.
 */
package com.qihoo.quc.msec.ui.fragment.captcha;

import android.view.KeyEvent;
import android.view.View;

import com.qihoo.quc.msec.util.UiUtils;

class CaptchaKeyListener implements View.OnKeyListener{
    final BaseCaptchaPresenter presenter;

    CaptchaKeyListener(BaseCaptchaPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_UP) {
            UiUtils.hideKeyboard(presenter.context, presenter.captchaEdit);
            presenter.captchaEdit.setSelection(presenter.captchaEdit.getText().toString().length());
            presenter.submitCode();
            return true;
        }
        return false;
    }
}
