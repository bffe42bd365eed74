package com.qihoo360.accounts.ui.view;

/**
 * Told which suggestion was picked in the account field.
 */
public interface AccountSelectedCallback {
    /**
     * account is the suggestion that was picked in the field.
     */
    void onAccountSelected(String account);
}
