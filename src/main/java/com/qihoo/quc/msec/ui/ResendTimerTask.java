/*
 * TimerTask that calls exitPage on the bound SetPasswordActivity when it fires, which happens on
 * the Timer's own thread.
 */
package com.qihoo.quc.msec.ui;

import java.util.TimerTask;

class ResendTimerTask extends TimerTask {

    final SetPasswordActivity activity;

    ResendTimerTask(SetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.exitPage();
    }
}
