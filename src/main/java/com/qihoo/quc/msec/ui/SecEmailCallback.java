/*
 * BindAction step that sends a verification code to the secure email held by the owning
 * SecEmailClickListener, through the activity's account proxy.
 */
package com.qihoo.quc.msec.ui;

import com.qihoo.quc.msec.common.CodedException;

class SecEmailCallback implements BindAction {

    final SecEmailClickListener owner;

    SecEmailCallback(SecEmailClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void verify() throws CodedException {
        owner.activity.accountProxy.sendCodeByEmail(owner.secEmail);
    }
}
