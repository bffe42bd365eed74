/*
 * Lets the gesture unlock screen leave through navigateAfterUnlock. A click that
 * UiUtils.isFastClick reports as too rapid for the same view id is ignored.
 */
package com.qihoo.quc.msec.ui;

import android.view.View;

import com.qihoo.quc.msec.util.UiUtils;

class GesturePwdClickListener implements View.OnClickListener {

	final GesturePwdActivity activity;
	
	GesturePwdClickListener(GesturePwdActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
        if(UiUtils.isFastClick(view.getId())){
            return;
        }
        activity.navigateAfterUnlock();
	}

}
