package com.qihoo.quc.msec.update;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DialogKeyListener implements DialogInterface.OnKeyListener {
    final ProgressDialogHelper owner;

    DialogKeyListener(ProgressDialogHelper owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        boolean intercept = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && this.owner.cancelable) {
            if (this.owner.task != null) this.owner.task.cancel(true);
        } else if (keyCode == KeyEvent.KEYCODE_SEARCH) {
            intercept = true;
        }
        return intercept;
    }
}
