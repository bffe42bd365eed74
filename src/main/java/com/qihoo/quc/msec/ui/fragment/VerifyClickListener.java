/*
 * Click handler that, unless UiUtils flags a fast repeat click on the same view id, passes the
 * fragment's verifyMethods field to the host's onResult callback.
 */
package com.qihoo.quc.msec.ui.fragment;

import android.view.View;

import com.qihoo.quc.msec.util.UiUtils;

class VerifyClickListener implements View.OnClickListener{
    final VerifyFirstPageFragment fragment;
    final AuthResultCallback host;

    VerifyClickListener(VerifyFirstPageFragment fragment, AuthResultCallback host) {

        this.fragment = fragment;
        
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        if (!UiUtils.isFastClick(v.getId())) {
            host.onResult(fragment.verifyMethods);
        }
    }
}
