/*
 * Handles the two buttons of the SecMobileActivity error dialog: cancel only dismisses it, while
 * OK first opens mobile verification and then dismisses the dialog. Clicks from other view ids and
 * fast repeat taps do nothing.
 */
package com.qihoo.quc.msec.ui;

import android.view.View;

import com.qihoo.quc.msec.R;
import com.qihoo.quc.msec.util.UiUtils;
import com.qihoo360.accounts.ui.util.UiHelper;

class DialogClickListener implements View.OnClickListener {

    final SecMobileActivity activity;

    DialogClickListener(SecMobileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        if (!UiUtils.isFastClick(v.getId())) {
            switch (v.getId()) {
                case R.id.add_accounts_dialog_error_cancel_btn:
                    UiHelper.dismissDialog(activity, activity.captchaDialog);
                    break;
                case R.id.add_accounts_dialog_error_ok_btn:
                    // openVerifyMobile is called before dismissal, so the dialog stays up until
                    // the next screen has been requested.
                    activity.openVerifyMobile();
                    UiHelper.dismissDialog(activity, activity.captchaDialog);
                    break;
            }
        }
    }
}
