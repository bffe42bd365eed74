/*
 * Code-entry presenter that emails a code to an address given at construction. It shows the masked
 * address, and the useLoginEmail flag chooses the note text and whether the hint view is shown.
 * sendCaptcha hands the address to a CaptchaSendTask. That task's background doSendCode asks
 * AccountProxy to email the code and leaves the toast text in toastMessage.
 */
package com.qihoo.quc.msec.ui.fragment.captcha;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.qihoo.quc.msec.R;
import com.qihoo.quc.msec.auth.AccountProxy;
import com.qihoo.quc.msec.util.MaskUtils;

public class EmailBindPresenter extends BaseCaptchaPresenter {
    private Context context;
    private TextView emailView;
    private TextView noteView;
    private View hintView;
    private boolean useLoginEmail;
    private String email;
    public EmailBindPresenter(Context context,TextView emailView, TextView noteView, View hintView, Button sendButton,
                              EditText captchaEdit, Button deleteButton, Button submitButton, boolean useLoginEmail, String email) {
        super(context,sendButton, captchaEdit, deleteButton, submitButton);
        this.context = context;
        this.emailView = emailView;
        this.noteView = noteView;
        this.hintView = hintView;
        this.useLoginEmail = useLoginEmail;
        this.email = email;
        showHints();
    }

    /**
     * Runs from the constructor after every field is set, so the views are filled as soon as the
     * presenter exists. With useLoginEmail, the login-email note and the hint are shown. Otherwise
     * the secure-email note is shown and the hint is set to GONE, so it takes no layout space.
     */
    private void showHints() {
        emailView.setText(MaskUtils.maskEmail(email));
        if (useLoginEmail) {
            noteView.setText(R.string.qucmsec_verify_send_code_to_login_email);
            hintView.setVisibility(View.VISIBLE);
        } else {
            noteView.setText(R.string.qucmsec_verify_send_code_to_sec_email);
            hintView.setVisibility(View.GONE);
        }
    }

    @Override
    protected Boolean doSendCode(String... params) {
        AccountProxy client = new AccountProxy();
        try {
            client.sendCodeByEmail(params[0]);
        }catch (Exception e){
            toastMessage = e.getMessage();
            return false;
        }
        toastMessage = getString(R.string.bind_captcha_email_send_already);
        return true;
    }

    @Override
    public void sendCaptcha() {
        new CaptchaSendTask(this).execute(email);
    }
}
