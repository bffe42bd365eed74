/*
 * Process-wide holder for the download's ongoing status-bar notification and for a static
 * UpdateListener. UpdateScreen stores version, tips and url here, and they go into the
 * notification's intent so that tapping it reopens UpdateScreen with the same data. The
 * notification is built on the first showProgress call and torn down by cancelNotification.
 */
package com.qihoo.quc.msec.update;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.qihoo.quc.msec.R;

public class UpdateManager {
    private static UpdateManager instance = null;
    private static UpdateListener listener = null;
    private Context context = null;
    private Notification notification = null;
    private static int NOTIFY_ID = 3600;
    private int lastProgress = 0;
    
    public String tips = null;
    public String version = null;
    public String url = null;

    public static UpdateManager getInstance(Context c) {
        // Only the context from the first call is kept, and later arguments are ignored.
        if (instance == null) {
            instance = new UpdateManager(c);
        }
        return instance;
    }

    private UpdateManager(Context context) {
        this.context = context;
    }

    public static UpdateListener getListener() {
        return listener;
    }

    public void setListener(UpdateListener listener) {
        UpdateManager.listener = listener;
    }

    /**
     * The first call builds the notification and always posts it. Later calls post only when
     * progress has moved at least 5 past the last value posted. For example, with the last value
     * at 10, a call with 13 is skipped and one with 15 is shown.
     */
    public void showProgress(int progress, Context context) {
        if (notification == null) {
            lastProgress = 0;
            notification = new Notification();
            notification.icon = R.drawable.app_notify_icon_update;
            notification.flags |= Notification.FLAG_ONGOING_EVENT;
            notification.contentView = new RemoteViews(context.getPackageName(), R.layout.update_progress_notify);

            Intent intent = new Intent();
            intent.setClass(context, UpdateScreen.class);
            intent.putExtra(UpdateScreen.EXTRA_MODE, 0);
            intent.putExtra(UpdateScreen.EXTRA_NEW_VERSION, version);
            intent.putExtra(UpdateScreen.EXTRA_TIPS, tips);
            intent.putExtra(UpdateScreen.EXTRA_URL, url);
            
            // CANCEL_CURRENT replaces any earlier pending intent, so its extras reflect the
            // current version, tips and url.
            PendingIntent contentIntent = PendingIntent.getActivity(context, NOTIFY_ID, intent, PendingIntent.FLAG_CANCEL_CURRENT);
            notification.contentIntent = contentIntent;
        } else {
            if (progress - lastProgress < 5) {
                return;
            } else {
                lastProgress = progress;
            }
        }

        // The manager comes from the stored context, while the package name and the text come from
        // the argument.
        NotificationManager nm = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        notification.contentView.setTextViewText(R.id.update_notify_text, context.getString(R.string.update_download_progress, progress));
        notification.contentView.setProgressBar(R.id.update_notify_progress, 100, progress, false);
        
        try {
            nm.notify(NOTIFY_ID, notification);
        } catch (Exception e) {
        	e.printStackTrace();
        }
        
    }

    public void cancelNotification(Context context) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancel(NOTIFY_ID);
        // Clearing the notification makes the next showProgress rebuild it and restart the 5-point
        // throttle.
        notification = null;
    }
}
