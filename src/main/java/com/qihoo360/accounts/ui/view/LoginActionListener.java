/*
 * When an account is picked, moves focus to the password field; the chosen account string itself
 * is ignored.
 */
package com.qihoo360.accounts.ui.view;

import com.qihoo360.accounts.ui.util.UiHelper;

class LoginActionListener implements AccountSelectedCallback {

    final LoginView view;

    LoginActionListener(LoginView mView) {
        this.view = mView;
    }

    @Override
    public void onAccountSelected(String account) {
        UiHelper.requestFocus(view.passwordEdit);
    }
}
