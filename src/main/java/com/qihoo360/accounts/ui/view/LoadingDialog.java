/*
 * Non-cancellable-by-outside-tap progress dialog shown while a request runs. Cancelling it, by
 * back key or by a cancel call, reports to an optional DialogListener, so the owning view can
 * clear its busy flag.
 */
package com.qihoo360.accounts.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Window;
import android.widget.TextView;

import com.qihoo360.accounts.R;

/**
 * Turning image and a line of text while a request runs. Back or cancel dismisses it and tells the
 * listener.
 */
public class LoadingDialog extends Dialog {

    private DialogListener listener;

    public LoadingDialog(Context context, String title, String content) {
        super(context);
        // A null or empty title removes the title bar; requestWindowFeature has to come before
        // setContentView.
        if (TextUtils.isEmpty(title)) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        } else {
            setTitle(title);
        }
        setContentView(R.layout.qihoo_accounts_dialog_doing);
        ((TextView) findViewById(R.id.dialog_rotate_text)).setText(content);
        setCanceledOnTouchOutside(false);
    }

    public void setDialogListener(DialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void cancel() {
        // Only cancel reports to the listener. A plain dismiss, such as closing the dialog after a
        // reply, does not call it.
        super.cancel();
        if (listener != null) {
            listener.onDismiss(this);
        }
    }
}
