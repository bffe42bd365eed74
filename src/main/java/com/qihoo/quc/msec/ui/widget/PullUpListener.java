package com.qihoo.quc.msec.ui.widget;

/**
 * Told by MultiDirectionSlidingDrawer when the drawer has closed.
 */
public interface PullUpListener {

    /**
     * Called once each time the drawer goes from open to closed.
     */
    void showPullIcon();
}
