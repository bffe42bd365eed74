package com.qihoo360.accounts.ui.view;

import android.app.Dialog;

/**
 * Told when a loading dialog is cancelled (back key or cancel), so the view can clear its busy
 * flag.
 */
public interface DialogListener {
    /**
     * LoadingDialog calls this only from cancel; a plain dismiss after a result does not call it.
     */
    void onDismiss(Dialog dialog);
}
