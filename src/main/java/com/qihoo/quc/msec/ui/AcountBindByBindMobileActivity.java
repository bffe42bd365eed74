/*
 * Bind-mobile screen used when an account has no verification method; it sets the add-account
 * title and tips label and submits through BindCaptchaClickListener.
 */
package com.qihoo.quc.msec.ui;

import android.os.Bundle;
import android.view.View;

import com.qihoo.quc.msec.R;
import com.qihoo.quc.msec.ui.task.AsyncProgressTask;

public class AcountBindByBindMobileActivity extends BindMobileBaseActivity {
    AsyncProgressTask bindTask;

    @Override
    protected void setupViews() {
        this.titleView.setText(R.string.bind_add_title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.inputLabel.setText(R.string.bind_bind_mobile_tips);
    }
    @Override
    protected View.OnClickListener createSubmitListener() {
        return new BindCaptchaClickListener(this);
    }

    @Override
    protected void onDestroy() {
        // Any bindTask that is present is cancelled so it does not outlive the screen.
        if (bindTask != null) {
            bindTask.cancel();
        }
        super.onDestroy();
    }
}
