/*
 * Calls MainPageFragment.tick when run, keeping the one-second refresh loop going.
 */
package com.qihoo.quc.msec.ui.fragment;

/**
 * 执行定时更新操作
 */
class TickRunnable implements Runnable {
    final MainPageFragment fragment;

    TickRunnable(MainPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.tick();
    }
}
