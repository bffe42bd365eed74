/*
 * Click handler for the send button that asks the presenter for a new code, ignoring clicks that
 * UiUtils flags as too fast for that view id.
 */
package com.qihoo.quc.msec.ui.fragment.captcha;

import android.view.View;

import com.qihoo.quc.msec.util.UiUtils;

class CaptchaSendListener implements View.OnClickListener {
    final BaseCaptchaPresenter presenter;

    CaptchaSendListener(BaseCaptchaPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        if (!UiUtils.isFastClick(v.getId())) {
            presenter.sendCaptcha();
        }
    }
}
