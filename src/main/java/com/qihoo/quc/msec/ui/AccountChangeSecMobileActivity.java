/*
 * Bind-mobile screen variant for changing the secure mobile. It reads the "vt" extra into
 * verifyType, sets its own title, and submits through ChangeSecMobileClickListener. bindSendClick
 * checks the typed code with CaptchaUtils.checkCaptcha and runs ChangeSecMobileTask only if no
 * ResponseException is thrown.
 */
package com.qihoo.quc.msec.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.qihoo.quc.msec.R;
import com.qihoo.quc.msec.common.ResponseException;
import com.qihoo.quc.msec.util.CaptchaUtils;

public class AccountChangeSecMobileActivity extends BindMobileBaseActivity {
    String verifyType;
    Dialog changeDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the extras are missing, the exception is caught here and verifyType is left empty
        // instead of the screen failing.
        try {
            Bundle data = this.getIntent().getExtras();
            verifyType = data.getString("vt");
        } catch (Exception e) {
            verifyType = "";
        }
    }
    @Override
    protected void setupViews() {
        titleView.setText(R.string.qucmsec_change_mobile);
    }

    final void bindSendClick() {
        try {
            final String number = captchaInput.getText().toString();
            final String tip = getResources().getString(R.string.bind_captcha);
            CaptchaUtils.checkCaptcha(number, tip);
            new ChangeSecMobileTask(AccountChangeSecMobileActivity.this, number).execute();
        } catch (ResponseException exception) {
            // The message from the failed check is shown as a short toast, and no task is started.
            Toast.makeText(getApplicationContext(), exception.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    protected View.OnClickListener createSubmitListener() {
       return new ChangeSecMobileClickListener(this);
    }
}
