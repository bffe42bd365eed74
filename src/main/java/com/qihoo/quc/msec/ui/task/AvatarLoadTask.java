/*
 * Fills in an account's name, location line and avatar, and downloads the avatar only when needed.
 * The constructors pick the account (a given non-null one, otherwise the front user) and the
 * views. onPreExecute fills the text views and tries the default image or a locally cached bitmap,
 * cancelling the task when either is used. Otherwise doInBackground downloads the head_pic URL,
 * and onPostExecute draws the bitmap if the download succeeded.
 */
package com.qihoo.quc.msec.ui.task;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;
import android.widget.TextView;

import com.qihoo.quc.msec.R;
import com.qihoo.quc.msec.SystemApplication;
import com.qihoo.quc.msec.auth.AccountManager;
import com.qihoo.quc.msec.auth.AccountStore;
import com.qihoo.quc.msec.util.HttpHelper;

import java.util.HashMap;

public class AvatarLoadTask extends AsyncTask<String, Void, Boolean>
{
	private ImageView avatar;
	private Bitmap bitmap;
	private TextView nameView;
	private TextView locationView = null;
	private AccountStore account;
	private HashMap userInfo;
	/**
	 * Shown instead of a download when the account's head flag is set; several constructors
	 * override it.
	 */
	private int defaultResId = R.drawable.avatar_default;
	private HttpHelper httpHelper;
	
	public AvatarLoadTask(ImageView avatar, TextView nameView, TextView locationView)
	{
		account = AccountManager.getInstance().getFrontUserObject();
		bindViews(avatar, nameView, locationView);
	}
	
	public AvatarLoadTask(ImageView avatar, TextView nameView, TextView locationView, AccountStore account)
	{
		// A null account argument falls back to the front user, and bindViews then needs a
		// non-null account to read its user map.
		this.account = AccountManager.getInstance().getFrontUserObject();
		if (account != null)
			this.account = account;
		bindViews(avatar, nameView, locationView);
	}
	
	public AvatarLoadTask(ImageView avatar, TextView nameView, TextView locationView, AccountStore account, int defaultResId)
	{
		this.account = AccountManager.getInstance().getFrontUserObject();
		if (account != null)
			this.account = account;
		bindViews(avatar, nameView, locationView);
		this.defaultResId = defaultResId;
	}

    /**
     * Delegates to the three-view constructor with no location view, so the front user's data is
     * shown.
     */
    public AvatarLoadTask(ImageView avatar, TextView nameView)
    {
        this(avatar, nameView, null);
    }
	
	public AvatarLoadTask(ImageView avatar, TextView nameView, int defaultResId)
	{
		this(avatar, nameView, null);
		this.defaultResId = defaultResId;
	}
	
	public AvatarLoadTask(ImageView avatar, int defaultResId)
	{
		this(avatar, null, null);
		this.defaultResId = defaultResId;
	}
	
	public AvatarLoadTask(ImageView avatar, int defaultResId, TextView nameView)
	{
		this(avatar, nameView);
		this.defaultResId = defaultResId;
	}
	
	private void bindViews(ImageView avatar, TextView nameView, TextView locationView)
	{
		this.nameView = nameView;
		this.avatar = avatar;
		this.locationView = locationView;
		userInfo = account.getUserMap();
		httpHelper = new HttpHelper(SystemApplication.getInstance());
	}
	
	private void updateViews()
	{
		if (userInfo == null)
			return;
		
		if (nameView != null)
			nameView.setText((CharSequence) userInfo.get("account"));
		if (locationView != null)
		{
			locationView.setText(SystemApplication.getInstance().getString(R.string.lately_location, account.getProductName()));
		}
		if (avatar != null)
		{
			if (account.isHeadFlagSet())
			{
				avatar.setImageResource(defaultResId);
				// Cancelling here, before doInBackground starts, skips the download, and AsyncTask
				// calls onCancelled instead of onPostExecute.
				this.cancel(false);
			}
			else
			{
				// a locally cached avatar makes the download unnecessary
				String headpic = (String) userInfo.get("head_pic");
				// A null result means no cached copy exists, which leaves the task to download the
				// image.
				Bitmap bitmap = httpHelper.getLocalBitmap(headpic);
				if (bitmap != null)
				{
					this.bitmap = bitmap;
					applyBitmap();
					this.cancel(false);
				}
			}
		}
	}
	
	private void applyBitmap()
	{
		if (bitmap != null)
		{
			avatar.setImageBitmap(bitmap);
			avatar.invalidate();
		}
	}
	
	protected Boolean loadAvatar(String... params)
	{
		// With no user map there is nothing to fetch, and returning false skips drawing.
		if (userInfo == null)
			return false;
		try
		{
			String headpic = (String) userInfo.get("head_pic");
			// The bitmap is kept on the task and drawn later on the main thread by onLoadResult.
			bitmap = httpHelper.getBitmap(headpic, true);
			return true;
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			return false;
		}
	}
	
	protected void onLoadResult(Boolean result)
	{
		if (result)
			applyBitmap();
	}
	
	@Override
	protected Boolean doInBackground(String... params)
	{
		return loadAvatar(params);
	}

	@Override
	protected void onPostExecute(Boolean result)
	{
		onLoadResult(result);
	}

	@Override
	protected void onPreExecute()
	{
		updateViews();
	}
}
