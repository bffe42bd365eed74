/*
 * Handles the two buttons of BindMobileBaseActivity's captcha dialog: cancel only dismisses it,
 * while OK first advances to step two with setStepVisible(true) and then dismisses it.
 */
package com.qihoo.quc.msec.ui;

import android.view.View;

import com.qihoo.quc.msec.R;
import com.qihoo.quc.msec.util.UiUtils;
import com.qihoo360.accounts.ui.util.UiHelper;

class ErrorDialogListener implements View.OnClickListener {

    final BindMobileBaseActivity owner;

    ErrorDialogListener(BindMobileBaseActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

        if (!UiUtils.isFastClick(v.getId())) {
            switch (v.getId()) {
                case R.id.add_accounts_dialog_error_cancel_btn:
                    // Cancel leaves the current step unchanged.
                    UiHelper.dismissDialog(owner, owner.captchaDialog);
                    break;
                case R.id.add_accounts_dialog_error_ok_btn:
                    owner.setStepVisible(true);
                    UiHelper.dismissDialog(owner, owner.captchaDialog);
                    break;
            }
        }
    }
}
