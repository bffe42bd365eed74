/*
 * Installs the apk from the final path that ApkDownloadTask renames it to, and ignores rapid
 * repeat clicks on the same view id.
 */
package com.qihoo.quc.msec.update;

import android.view.View;

import com.qihoo.quc.msec.common.AccountConfig;
import com.qihoo.quc.msec.util.UiUtils;

class InstallClickListener implements View.OnClickListener
{
	final UpdateScreen screen;
	
	InstallClickListener(UpdateScreen updateScreen)
	{
		this.screen = updateScreen;
	}

	public void onClick(View v)
	{
		if (!UiUtils.isFastClick(v.getId()))
		{
			UpdateHelper.installApk(screen, AccountConfig.accountDir + "360account_android.apk");
		}
	}
}
