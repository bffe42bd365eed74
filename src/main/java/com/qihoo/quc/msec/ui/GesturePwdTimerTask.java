/*
 * Timer callback that resets the gesture view. It runs on the Timer's own thread, not the UI
 * thread.
 */
package com.qihoo.quc.msec.ui;

import java.util.TimerTask;

/**
 * 定时重置解锁不正确的手势密码界面
 */
class GesturePwdTimerTask extends TimerTask {
	final GesturePwdActivity activity;

	GesturePwdTimerTask(GesturePwdActivity activity){
		this.activity = activity;
	}
	@Override
	public void run() {
		activity.locusView.resetView();
	}
	
}
