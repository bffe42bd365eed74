/*
 * Click handler for the delete button that empties the presenter's code edit box; clearing the
 * text also fires the box's text watcher.
 */
package com.qihoo.quc.msec.ui.fragment.captcha;

import android.view.View;

class CaptchaClearListener implements View.OnClickListener{
    final BaseCaptchaPresenter presenter;

    CaptchaClearListener(BaseCaptchaPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        presenter.captchaEdit.setText("");
    }
}
