/*
 * Adapts a BaseAccountActivity to the AccountContainer interface, so the account views it wires up
 * can reach their host through one object. Page changes and closing are forwarded to the activity,
 * and both callback getters return the activity itself. Every other getter reads one of the
 * activity's package-private fields each time it is called.
 */
package com.qihoo360.accounts.ui.activity;

import android.os.Looper;
import android.view.View;

import com.qihoo360.accounts.api.auth.client.ClientAuth;
import com.qihoo360.accounts.base.store.AccountStore;
import com.qihoo360.accounts.ui.view.AccountContainer;
import com.qihoo360.accounts.ui.view.ResultCallback;
import com.qihoo360.accounts.ui.view.FailureCallback;

class ActivityContainer implements AccountContainer {

    /**
     * The host builds this container while its own fields are being initialized, before onCreate
     * fills them in. The getters must therefore read through host on each call rather than copy
     * values here.
     */
    final BaseAccountActivity host;

    ActivityContainer(BaseAccountActivity host) {
        this.host = host;
    }

    @Override
    public FailureCallback getViewCallback() {
        return host;
    }

    @Override
    public void showPage(int mode) {
        host.showPage(mode);
    }

    @Override
    public ResultCallback getCallback() {
        return host;
    }

    @Override
    public void finishContainer() {
        host.finish();
    }

    @Override
    public void onReset() {
    }

    @Override
    public Looper getLooper() {
        // Returns the main looper, so work posted with it runs on the UI thread.
        return host.getMainLooper();
    }

    @Override
    public ClientAuth getClientAuth() {
        return host.clientAuth;
    }

    @Override
    public String getInitUser() {
        return host.initUser;
    }

    @Override
    public View getRegisterDownSmsView() {
        return host.registerDownSmsView;
    }

    @Override
    public View getRegisterDownSmsCaptchaView() {
        return host.registerDownSmsCaptchaView;
    }

    @Override
    public AccountStore getAccountStore() {
        return host.accountStore;
    }

    @Override
    public boolean isEmailTypeEnabled() {
        return host.emailTypeEnabled;
    }

    @Override
    public boolean isEmailEnabled() {
        return host.emailEnabled;
    }

    @Override
    public boolean isMobileEnabled() {
        return host.mobileEnabled;
    }

    @Override
    public View getRegisterEmailActiveView() {
        return host.registerEmailActiveView;
    }

    @Override
    public boolean isSimpleMode() {
        return host.simpleMode;
    }

    @Override
    public View getLoginView() {
        return host.loginView;
    }

    @Override
    public View getFindPwdByMobileCaptchaView() {
        return host.findPwdByMobileCaptchaView;
    }

    @Override
    public View getFindPwdByMobileSavePwdView() {
        return host.findPwdByMobileSavePwdView;
    }

    @Override
    public View getFindPwdByMobileView() {
        return host.findPwdByMobileView;
    }

}
