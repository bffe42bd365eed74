/*
 * Handles the two buttons of the verification error dialog in AccountBindVerifyActivity. Cancel
 * only dismisses the dialog, while OK opens the verify screen for the stored target class and type
 * and then dismisses it. Rapid repeat clicks are ignored.
 */
package com.qihoo.quc.msec.ui;

import android.view.View;

import com.qihoo.quc.msec.R;
import com.qihoo.quc.msec.util.UiUtils;
import com.qihoo360.accounts.ui.util.UiHelper;

class BindVerifyDialogClickListener implements View.OnClickListener {
    final AccountBindVerifyActivity activity;
    final Class targetClass;
    final String type;

    BindVerifyDialogClickListener(AccountBindVerifyActivity activity, Class targetClass,
                                  String type) {
        this.activity = activity;
        this.targetClass = targetClass;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        if (UiUtils.isFastClick(v.getId()))
            return;

        // Views with any other id fall through, and nothing happens.
        switch (v.getId()) {
            case R.id.add_accounts_dialog_error_cancel_btn:
                UiHelper.dismissDialog(activity, activity.captchaDialog);
                break;
            case R.id.add_accounts_dialog_error_ok_btn:
                activity.startVerifyActivity(targetClass, type);
                UiHelper.dismissDialog(activity, activity.captchaDialog);
                break;
        }
    }
}
