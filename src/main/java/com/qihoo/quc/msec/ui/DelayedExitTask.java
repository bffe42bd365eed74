package com.qihoo.quc.msec.ui;

import java.util.TimerTask;

/**
 * Leaves the page when the timer fires; this runs on the Timer thread, not the UI thread.
 */
class DelayedExitTask extends TimerTask {

    final SetPasswordActivity activity;

    DelayedExitTask(SetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.exitPage();
    }
}
