/*
 * Ends the first-run guide. On a click not filtered as too fast, it marks the app as no longer
 * first used, opens the bind-login activity and finishes the guide, so back does not return to it.
 */
package com.qihoo.quc.msec.ui;

import android.content.Intent;
import android.view.View;

import com.qihoo.quc.msec.auth.AppDataPrefs;
import com.qihoo.quc.msec.util.UiUtils;

class GuideClickListener implements View.OnClickListener {

	final GuideActivity activity;
	
	GuideClickListener(GuideActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		if(UiUtils.isFastClick(view.getId())){
            return;
        }
        AppDataPrefs.getInstance().setFirstUsed(false);
        Intent intent = new Intent(activity, AcountBindLoginActivity.class);
        activity.startActivity(intent);
        activity.finish();
	}

}
