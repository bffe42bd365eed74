/*
 * Forwards a click to the activity's abstract onRegister; bindButtons attaches it to the
 * register_bt button.
 */
package com.qihoo360.accounts.ui.activity;

import android.view.View;

class RegisterClickListener implements View.OnClickListener {

    final BaseSelectAccountActivity activity;

    RegisterClickListener(BaseSelectAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onRegister();
    }

}
