/*
 * Checks each finished gesture against the saved pattern. A match opens the main activity, stores
 * 4 as the try count and closes this screen. A miss reads the count from GesturePwdPrefs: while it
 * is positive, the remaining tries are shown, the gesture is cleared and the count drops by one.
 * Once the count is exhausted, the lock text is shown, the screen locks after 700 ms and it
 * navigates away.
 */
package com.qihoo.quc.msec.ui;

import android.content.Intent;

import com.qihoo.quc.msec.R;
import com.qihoo.quc.msec.SystemApplication;
import com.qihoo.quc.msec.auth.GesturePwdPrefs;
import com.qihoo.quc.msec.ui.widget.GesturePwdInputListener;

class GesturePwdListener implements GesturePwdInputListener{

	final GesturePwdActivity activity;
	
	GesturePwdListener(GesturePwdActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onPasswordInput(String inputPassword) {
		// 输入的密码正确
		if (activity.locusView.verifyPassword(inputPassword)) {
			Intent intent = new Intent(activity, QucmsecMainActivity.class);
			activity.startActivity(intent);
			GesturePwdPrefs.getInstance().setPwdCount(4);
			activity.finish();
		}
		else{
			// Worked through from a stored 4: wrong gestures show 4, 3, 2 and 1 in turn, and the
			// fifth wrong gesture reads 0 and takes the lock branch.
			activity.remainingTries = GesturePwdPrefs.getInstance().getPwdCount();
			if(activity.remainingTries > 0){
				String wrongFirstTipStr = SystemApplication.getInstance().getResources()
						.getString(R.string.gesture_pwd_wrong_tips_first);
				String wrongLastTipStr = SystemApplication.getInstance().getResources()
						.getString(R.string.gesture_pwd_wrong_tips_last);
				activity.toastView.setText(wrongFirstTipStr + (activity.remainingTries) + wrongLastTipStr);
				activity.toastView.setTextColor(activity.getResources().getColor(R.color.red));
				activity.locusView.clearPassword();// 重置解锁不正确的手势
				activity.locusView.refresh();//刷新UI
				GesturePwdPrefs.getInstance().setPwdCount(activity.remainingTries-1);
			}
			else{
				GesturePwdPrefs.getInstance().setPwdCount(activity.remainingTries-1);
				activity.toastView.setText(activity.toastText);
				activity.toastView.setTextColor(activity.getResources().getColor(R.color.red));
				activity.locusView.clearPassword();// 重置解锁不正确的手势
				activity.locusView.refresh();
				// 延迟700毫秒锁定解锁界面
				activity.lockAfterDelay(700);
				// 跳转登录页面
				activity.navigateAfterUnlock();
				
			}
		}
		
	}

}
