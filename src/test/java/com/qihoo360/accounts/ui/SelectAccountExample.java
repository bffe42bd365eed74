package com.qihoo360.accounts.ui;

import com.qihoo360.accounts.ui.activity.BaseSelectAccountActivity;

/**
 * Example caller of the library's account picker. The accounts come in the intent ("accounts", a
 * QihooAccount array) with the client_auth_* keys; a picked account comes back as
 * "selected_account", and the register button ends the picker with RESULT_REGISTER.
 */
public class SelectAccountExample extends BaseSelectAccountActivity {

    @Override
    protected void onLoginOther() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    protected void onRegister() {
        setResult(RESULT_REGISTER);
        finish();
    }
}
