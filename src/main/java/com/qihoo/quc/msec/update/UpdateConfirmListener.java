/*
 * Opens the update screen for the given update info when the dialog is clicked; which button was
 * pressed is not checked.
 */
package com.qihoo.quc.msec.update;

import android.content.Context;
import android.content.DialogInterface;

final class UpdateConfirmListener implements DialogInterface.OnClickListener
{
	final Context context;
	final UpdateInfo info;
	
	UpdateConfirmListener(Context context, UpdateInfo info)
	{
		this.context = context;
		this.info = info;
	}

	public void onClick(DialogInterface dialog, int which)
	{
		UpdateHelper.startUpdateScreen(this.context, this.info);
	}
}
