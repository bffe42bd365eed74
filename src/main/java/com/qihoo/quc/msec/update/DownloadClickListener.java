/*
 * Starts the apk download from the update screen once external storage has room, replacing any
 * earlier download task.
 */
package com.qihoo.quc.msec.update;

import android.view.View;
import android.widget.Toast;

import com.qihoo.quc.msec.R;

class DownloadClickListener implements View.OnClickListener
{
	final UpdateScreen screen;
	final String url;
	
	DownloadClickListener(UpdateScreen screen, String downloadUrl)
	{
		this.screen = screen;
		this.url = downloadUrl;
	}

	public void onClick(View v)
	{
		// check available space
		int spaces[] = UpdateHelper.getSdCardSpace();
		if (spaces != null)
		{
			// The second value from getSdCardSpace must be at least 5; a null array means the card
			// is unavailable.
			if (spaces[1] >= 5)
			{
				screen.okButton.setText(R.string.update_hide_window);
				screen.okButton.setOnClickListener(screen.dismissListener);
				screen.cancelButton.setText(R.string.cancel);
				screen.progressBar.setVisibility(View.VISIBLE);
				// Only one download runs at a time: a live earlier task is cancelled before a new
				// one is made for the same URL.
				if (screen.downloadTask != null && !screen.downloadTask.isCancelled())
					screen.downloadTask.cancel(true);
				screen.downloadTask = null;
				screen.downloadTask = new ApkDownloadTask(screen, screen.getApplicationContext());
				// The screen is registered before execute, so the task's progress and completion
				// callbacks find a listener.
				UpdateManager.getInstance(screen.getApplicationContext()).setListener(screen);
				screen.downloadTask.execute(new String[] { this.url });
			}
			else
			{
				Toast.makeText(screen, R.string.update_insufficient_space, Toast.LENGTH_SHORT).show();
			}
		}
		else
		{
			Toast.makeText(screen, R.string.update_sdcard_unavailable, Toast.LENGTH_SHORT).show();
		}
	}
}
