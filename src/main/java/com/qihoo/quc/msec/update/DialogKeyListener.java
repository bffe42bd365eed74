package com.qihoo.quc.msec.update;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DialogKeyListener implements DialogInterface.OnKeyListener {
    final ProgressDialogHelper owner;

    DialogKeyListener(ProgressDialogHelper owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCodes, KeyEvent event) {
        boolean intercept = false;
        if (keyCodes == KeyEvent.KEYCODE_BACK && this.owner.cancelable) {
            if (this.owner.task != null) this.owner.task.cancel(true);
        } else if (keyCodes == KeyEvent.KEYCODE_SEARCH) {
            intercept = true;
        }
        return intercept;
    }
}
