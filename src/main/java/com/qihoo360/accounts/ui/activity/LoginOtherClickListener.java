/*
 * Forwards a click to the activity's abstract onLoginOther; bindButtons attaches it to the
 * login_other_bt button.
 */
package com.qihoo360.accounts.ui.activity;

import android.view.View;

class LoginOtherClickListener implements View.OnClickListener {

    final BaseSelectAccountActivity activity;

    LoginOtherClickListener(BaseSelectAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onLoginOther();
    }

}
