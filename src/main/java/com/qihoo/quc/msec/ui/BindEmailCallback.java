/*
 * BindAction step that asks the activity's account proxy to send a verification code to the login
 * email held by the owning BindEmailClickListener.
 */
package com.qihoo.quc.msec.ui;

import com.qihoo.quc.msec.common.CodedException;

class BindEmailCallback implements BindAction {

    final BindEmailClickListener owner;

    BindEmailCallback(BindEmailClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void verify() throws CodedException {
        owner.activity.accountProxy.sendCodeByEmail(owner.loginEmail);
    }
}
