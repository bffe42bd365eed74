package com.qihoo.quc.msec.ui;

/**
 * 入口页面处理
 */
class EntryRunnable implements Runnable {

    final EntryActivity activity;

    EntryRunnable(EntryActivity activity) {
        this.activity = activity;
    }

    /**
     * Moves on to the next screen when posted.
     */
    @Override
    public void run() {
        activity.navigateNext();
    }
}
