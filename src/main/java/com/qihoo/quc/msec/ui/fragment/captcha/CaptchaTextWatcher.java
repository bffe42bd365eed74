/*
 * A watcher tied to one captcha presenter that sets the presenter's deleteButton visibility after
 * every edit; the before-change and on-change callbacks are empty.
 */
package com.qihoo.quc.msec.ui.fragment.captcha;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 输入框有内容时显示擦除按钮，没有内容时隐藏
 */
class CaptchaTextWatcher implements TextWatcher {
    final BaseCaptchaPresenter presenter;

    CaptchaTextWatcher(BaseCaptchaPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // An empty field gives GONE rather than INVISIBLE, so the button takes no layout space.
        presenter.deleteButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
