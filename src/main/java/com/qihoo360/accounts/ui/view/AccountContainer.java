package com.qihoo360.accounts.ui.view;

import android.os.Looper;
import android.view.View;

import com.qihoo360.accounts.api.auth.client.ClientAuth;
import com.qihoo360.accounts.base.store.AccountStore;

/**
 * What the add-account views need from their host: settings, page switching, the result callbacks
 * and the other pages' views.
 */
public interface AccountContainer {

    /**
     * Returned value is the host's failure and progress hook for the add-account pages.
     */
    FailureCallback getViewCallback();

    /**
     * Mode 0 is the login page: the save-password page calls showPage(0) right after filling in
     * the login view.
     */
    void showPage(int mode);

    ResultCallback getCallback();

    void finishContainer();

    void onReset();

    Looper getLooper();

    ClientAuth getClientAuth();

    String getInitUser();

    /**
     * Callers cast the page getters to their page classes, so each must return a view of that
     * class.
     */
    View getRegisterDownSmsView();

    View getRegisterDownSmsCaptchaView();

    AccountStore getAccountStore();

    boolean isEmailTypeEnabled();

    boolean isEmailEnabled();

    boolean isMobileEnabled();

    View getRegisterEmailActiveView();

    boolean isSimpleMode();

    View getLoginView();

    View getFindPwdByMobileCaptchaView();

    View getFindPwdByMobileSavePwdView();

    View getFindPwdByMobileView();
}
