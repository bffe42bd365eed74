/*
 * Hides the update screen. Any download is flagged to stop at its next chunk, and the current time
 * in seconds is saved as the check-up time.
 */
package com.qihoo.quc.msec.update;

import android.view.View;

class HideClickListener implements View.OnClickListener
{
	final UpdateScreen screen;
	
	HideClickListener(UpdateScreen updateScreen)
	{
		this.screen = updateScreen;
	}

	public void onClick(View v)
	{
		if (screen.downloadTask != null)
			screen.downloadTask.cancelled = true;
		
		UpdatePrefs.getInstance().saveCheckupTime((int) (System.currentTimeMillis() / 1000));
		screen.finish();
	}
}
