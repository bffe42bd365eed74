/*
 * Downloads the update apk from the URL given to execute into a temporary file in
 * AccountConfig.accountDir on a background thread. After each chunk it reports percent progress to
 * UpdateManager and to any UpdateListener. The file is renamed to its final name only when the
 * byte count checks out. The result goes to the listener's onDownloadComplete on the UI thread: 0
 * for success, -1 if the file could not be opened, -10 for any other exception, and -2 for an
 * incomplete or empty download. The cancelled flag is shared with onCancelled and
 * HideClickListener.
 */
package com.qihoo.quc.msec.update;

import android.content.Context;
import android.os.AsyncTask;
import android.os.ConditionVariable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.params.ConnRouteParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

import com.qihoo.quc.msec.common.AccountConfig;

// Downloads the update apk in the background
class ApkDownloadTask extends AsyncTask<String, Integer, Integer>
{
	/**
	 * Polled once per chunk in the read loop; HideClickListener sets it directly, so the loop can
	 * stop without AsyncTask.cancel.
	 */
	public boolean cancelled = false;
	final UpdateScreen screen;
	HttpClient httpClient = null;
	HttpGet httpGet = null;
	Context context = null;

	public ApkDownloadTask(UpdateScreen updateScreen, Context context)
	{
		super();
		this.screen = updateScreen;
		// Each task gets its own client, and downloadApk shuts its connection manager down in
		// finally, so an instance serves a single download.
		this.httpClient = new DefaultHttpClient();
		this.context = context; 
	}

	protected Integer downloadApk(String... params)
	{
		InputStream is = null;
		FileOutputStream fos = null;
		File tmpFile = null;
		int result = 0;
		int totalBytes = 0;
		int readBytes = 0;
		boolean ok = false;

		screen.progressBar.setProgress(20);
		String downloadUrl = params[0];
		try
		{
			UpdateHelper.ensureDirectory(AccountConfig.accountDir);
			tmpFile = new File(AccountConfig.accountDir + "360account_android.apk.tmp");
			// try to create a tmp file, later rename it to the dst file name
			fos = new FileOutputStream(tmpFile, false);
			httpGet = new HttpGet(downloadUrl);
			HttpParams httpparams = new BasicHttpParams();
			// Both the connect and the socket read timeout are 10 seconds; a stalled read lands in
			// the generic catch and gives -10.
			HttpConnectionParams.setConnectionTimeout(httpparams, 10 * 1000);
			HttpConnectionParams.setSoTimeout(httpparams, 10 * 1000);
			String proxyhost = HttpDownloader.getProxyHost(screen);
			if (!UpdateHelper.isEmpty(proxyhost))
			{
				// The proxy is always addressed on port 80, whatever host HttpDownloader reports.
				HttpHost proxy = new HttpHost(proxyhost, 80);
				ConnRouteParams.setDefaultProxy(httpparams, proxy);
			}
			httpGet.setParams(httpparams);
			HttpResponse response = httpClient.execute(httpGet);

			int code = response.getStatusLine().getStatusCode();
			// A non-2xx status skips the copy and leaves both counters at 0, which the check below
			// turns into -2.
			if (code >= 200 && code < 300) // success code
			{
				HttpEntity entity = response.getEntity();
				is = entity.getContent();
				totalBytes = (int) entity.getContentLength();
				int bytesRead = -1;
				byte[] buffer = new byte[2 * 1024];
				// The flag is checked after a read, so on cancel the chunk just read is not
				// written.
				while ((bytesRead = is.read(buffer)) > 0)
				{
					if (cancelled)
						break;

					fos.write(buffer, 0, bytesRead);
					readBytes += bytesRead;
					// Multiplying as a long keeps large files from overflowing. For example,
					// 512000 of 1024000 bytes gives 51200000 / 1024000 = 50. An unknown length
					// (-1) reports 0.
					int progress = totalBytes > 0 ? (int) (readBytes * 100L / totalBytes) : 0;
					// update progress in background
					UpdateManager.getInstance(context).showProgress(progress, context);
					UpdateListener showListener = UpdateManager.getListener();
					if (showListener != null)
						showListener.onProgress(progress);
				}
			}
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
			result = -1;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			result = -10;
		}
		finally
		{
			httpClient.getConnectionManager().shutdown();
			if (httpGet != null)
				httpGet.abort();
			
			if (is != null)
			{
				try
				{
					is.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
			
			if (fos != null)
			{
				try
				{
					fos.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		}

		// A new ConditionVariable starts closed, so block(300) just pauses this thread for 300 ms.
		ConditionVariable cond = new ConditionVariable();
		cond.block(300);
		// check total count; without one (e.g. chunked transfer) a read that ended without error
		// or cancel is complete
		ok = (totalBytes > 0 ? totalBytes == readBytes : readBytes > 0 && result == 0 && !cancelled);

		if (ok)
		{
			// everything are ok
			// modify the name
			tmpFile.renameTo(new File(AccountConfig.accountDir + "360account_android.apk"));
			tmpFile.delete();
			// hold on
			cond.block(200);
		}
		else
		{
			// Exceptions keep their own code; only an otherwise clean but incomplete, empty or
			// cancelled download becomes -2.
			if (result == 0)
			{
				result = -2;	// wrong size
			}
		}

		return result;
	}
	
	protected void onDownloadFinished(Integer result)
	{
		// Needs UpdateManager.getListener() to be non-null here; the cancelled flag lets the
		// listener tell a user stop from a failure.
		UpdateManager.getListener().onDownloadComplete(context, result.intValue(), cancelled);
	}
	
	protected void handleProgress(Integer... progress)
	{
	}
	
	@Override
	protected Integer doInBackground(String... params)
	{
		return downloadApk(params);
	}
	
	@Override
	protected void onCancelled()
	{
		super.onCancelled();
		if (httpGet != null)
			httpGet.abort();
		
		httpClient.getConnectionManager().shutdown();
		cancelled = true;
	}
	
	@Override
	// on the UI thread
	protected void onPostExecute(Integer result)
	{
		onDownloadFinished(result);
	}
	
	@Override
	// on the UI thread
	protected void onProgressUpdate(Integer... progress)
	{
		handleProgress(progress);
	}
}
