/*
 * Handles keys on the progress dialog that ProgressDialogHelper builds. Back cancels the helper's
 * task, interrupting it, while the helper is cancelable, and Search is consumed.
 */
package com.qihoo.quc.msec.update;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DialogKeyListener implements DialogInterface.OnKeyListener {
    final ProgressDialogHelper helper;

    DialogKeyListener(ProgressDialogHelper helper) {
        this.helper = helper;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        boolean intercept = false;
        // Back returns false either way, so the dialog's own Back handling still runs after the
        // task is cancelled.
        if (keyCode == KeyEvent.KEYCODE_BACK && this.helper.cancelable) {
            if (this.helper.task != null) this.helper.task.cancel(true);
        } else if (keyCode == KeyEvent.KEYCODE_SEARCH) {
            intercept = true;
        }
        return intercept;
    }
}
