/*
 * Wraps a ProgressDialog that starts out indeterminate, cancelable by Back and not cancelled by
 * touches outside it. It also holds an AsyncTask and a cancelable flag, which its
 * DialogKeyListener reads to decide whether Back cancels the task.
 */
package com.qihoo.quc.msec.update;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;

public class ProgressDialogHelper {
    /**
     * Read by DialogKeyListener and kept equal to the dialog's own flag by setCancelable.
     */
    boolean cancelable = true;
    AsyncTask task = null;

    private ProgressDialog dialog;

    public ProgressDialogHelper(Context context, AsyncTask task, String title, String message) {
        this.dialog = new ProgressDialog(context);
        this.task = task;
        
        String msg = message;
        // A null message is shown as an empty string.
        if (msg == null) msg = "";
        if (!UpdateHelper.isEmpty(title)) {
        	dialog.setTitle(title);	
        }
        dialog.setMessage(msg);
        dialog.setIndeterminate(true);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogKeyListener(this));
    }

    public void show() {
        // Showing is skipped when the dialog is already visible, so repeated calls show it only
        // once.
        if (this.dialog.getContext() != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void setProgress(int value) {
        this.dialog.setProgress(value);
    }

    /**
     * Replaces the DialogKeyListener set in the constructor, so Back no longer cancels the task.
     */
    public void setOnKeyListener(DialogInterface.OnKeyListener listener) {
        this.dialog.setOnKeyListener(listener);
    }

    public void setTask(AsyncTask task) {
        this.task = task;
    }

    public void setMessage(CharSequence text) {
        this.dialog.setMessage(text);
    }

    public void setTitleAndMessage(String title, String text) {
        this.dialog.setTitle(title);
        this.dialog.setMessage(text);
    }

    public void setCancelable(boolean flag) {
        this.dialog.setCancelable(flag);
        this.cancelable = flag;
    }

    public int getProgress() {
        return this.dialog.getProgress();
    }

    public void setMax(int value) {
        this.dialog.setMax(value);
    }

    public int getMax() {
        return this.dialog.getMax();
    }

    public void incrementProgress(int value) {
        this.dialog.incrementProgressBy(value);
    }

    /**
     * Switches to a determinate bar, which setMax, setProgress and incrementProgress then drive.
     */
    public void setHorizontalStyle() {
        this.dialog.setIndeterminate(false);
        this.dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
    }

    /**
     * Clears the dialog, so afterwards only isShowing and dismiss may be called. The other methods
     * dereference the dialog without a check.
     */
    public void dismiss() {
        try {
            if (this.dialog != null) this.dialog.dismiss();
            this.dialog = null;
        } catch (Exception e) {
        }
    }

    public boolean isShowing() {
        return this.dialog != null && this.dialog.isShowing();
    }

}
