/*
 * Closes the update screen on click and leaves any running download alone.
 */
package com.qihoo.quc.msec.update;

import android.view.View;

class CloseClickListener implements View.OnClickListener
{
	final UpdateScreen screen;

	CloseClickListener(UpdateScreen updateScreen)
	{
		this.screen = updateScreen;
	}

	public void onClick(View v)
	{
		screen.finish();
	}
}
