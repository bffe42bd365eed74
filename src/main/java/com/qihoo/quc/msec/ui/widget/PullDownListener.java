package com.qihoo.quc.msec.ui.widget;

/**
 * Told by MultiDirectionSlidingDrawer when the drawer has opened.
 */
public interface PullDownListener {

    /**
     * Called once each time the drawer goes from closed to open.
     */
    void showPushIcon();
}
