/*
 * Verify step for the mobile flow: forwards the owning listener's number to the activity proxy's
 * sendSmsCode, with the flag set to true.
 */
package com.qihoo.quc.msec.ui;

import com.qihoo.quc.msec.common.CodedException;

/**
 * Sends an SMS code to the secure mobile.
 */
class BindMobileCallback implements BindAction {

    final BindMobileClickListener owner;

    BindMobileCallback(BindMobileClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void verify() throws CodedException {
        owner.activity.accountProxy.sendSmsCode(owner.mobile, true);
    }
}
