/*
 * When the attached dialog is dismissed, the capture activity sets up its camera surface again
 * through initCameraSurface.
 */
package com.qihoo.quc.msec.ui;

import android.content.DialogInterface;

class CaptureDismissListener implements DialogInterface.OnDismissListener {

    final CaptureActivity activity;

    CaptureDismissListener(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.initCameraSurface();
    }
}
