package com.qihoo.quc.msec.ui;

import com.qihoo.quc.msec.common.CodedException;

/**
 * Sends an SMS code to the login account.
 */
class BindMobileCallback implements BindAction {

    final BindMobileClickListener owner;

    BindMobileCallback(BindMobileClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void verify() throws CodedException {
        owner.activity.accountCache.sendSmsCode(owner.loginAccount, true);
    }
}
