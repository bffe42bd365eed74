/*
 * Checks for a newer version on a background thread and acts on the answer on the UI thread.
 * onPreExecute creates the UpdateHelper that doInBackground queries. A non-silent check also shows
 * a progress dialog and toasts its outcome. A newer version is saved to UpdatePrefs and then opens
 * the update screen, or shows an update dialog in silent mode.
 */
package com.qihoo.quc.msec.update;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.qihoo.quc.msec.R;
import com.qihoo.quc.msec.common.AccountConfig;

final class CheckUpdateTask extends AsyncTask<Void, Void, UpdateInfo>
{
	final boolean silent;
	final Context context;
	private UpdateHelper checker = null;
	private ProgressDialogHelper progressDialog = null;
	
	CheckUpdateTask(Context context, boolean isSilent)
	{
		super();
		this.context = context;
		this.silent = isSilent;
	}

	protected UpdateInfo queryUpdate(Void... params)
	{
		return checker.fetchUpdateInfo();
	}

	protected void showUpdateResult(UpdateInfo result)
	{
		if (!this.silent)
			progressDialog.dismiss();

		// An empty version means the query gave no usable answer, so saved info is left as it is.
		if (TextUtils.isEmpty(result.version))
		{
			if (!this.silent)
				Toast.makeText(context, R.string.err_checkupdate, Toast.LENGTH_SHORT).show();
			return;
		}
		// Zero or less means the fetched version is not newer than AccountConfig.appVersion, so
		// any saved update info is cleared.
		if (UpdateHelper.compareVersion(result.version, AccountConfig.appVersion) <= 0)
		{
			UpdatePrefs.getInstance().saveUpdateInfo(null);
			
			if (!this.silent)
				Toast.makeText(context, R.string.settings_checkup_msg, Toast.LENGTH_SHORT).show();
			return;
		}
        
        // 通知有升级
		UpdatePrefs.getInstance().saveUpdateInfo(result);
		if (!this.silent)
		{
			UpdateHelper.startUpdateScreen(context, result);
		}
		else
			UpdateHelper.showUpdateDialog(context, result);
	}

	@Override
	protected UpdateInfo doInBackground(Void[] params)
	{
		return queryUpdate(params);
	}

	@Override
	protected void onCancelled()
	{
		super.onCancelled();
		if (checker != null)
			checker.release();

		if (progressDialog != null)
			progressDialog.dismiss();
	}

	@Override
	protected void onPostExecute(UpdateInfo result)
	{
		showUpdateResult(result);
	}

	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
		checker = new UpdateHelper(context);
		if (!this.silent)
		{
			progressDialog =
				new ProgressDialogHelper(context, this, context.getString(R.string.main_settings_check_for_update), context.getString(R.string.wait_please));
			progressDialog.show();
		}
	}
}
