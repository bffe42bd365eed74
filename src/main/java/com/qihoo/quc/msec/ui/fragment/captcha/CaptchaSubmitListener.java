/*
 * Click handler for the submit button that runs the presenter's check and report of the typed
 * code, skipping clicks UiUtils flags as too fast for that view id.
 */
package com.qihoo.quc.msec.ui.fragment.captcha;

import android.view.View;

import com.qihoo.quc.msec.util.UiUtils;

class CaptchaSubmitListener implements View.OnClickListener {
    final BaseCaptchaPresenter presenter;

    CaptchaSubmitListener(BaseCaptchaPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        if (!UiUtils.isFastClick(v.getId())) {
            presenter.submitCode();
        }
    }
}
