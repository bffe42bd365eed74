/*
 * Calls submit on the bound SecMobileActivity when the view is clicked, unless UiUtils.isFastClick
 * flags a repeat tap on that view id.
 */
package com.qihoo.quc.msec.ui;

import android.view.View;

import com.qihoo.quc.msec.util.UiUtils;

class SecMobileClickListener implements View.OnClickListener {

    final SecMobileActivity activity;

    SecMobileClickListener(SecMobileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!UiUtils.isFastClick(view.getId())) {
            activity.submit();
        }
    }
}
