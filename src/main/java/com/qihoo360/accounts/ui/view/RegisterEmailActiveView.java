/*
 * Final step of email registration: it prompts the user through a dialog to activate the
 * registered address. From that dialog the user can either resend the activation email or go to
 * login with the stored account and password. The dialog is created with this view as its
 * listener, so its title icon, cancel and ok buttons arrive in onClick alongside the submit
 * button. The activating flag blocks a second send while one is in progress. needEmailActive is a
 * static flag shared by all instances through its getter and setter.
 */
package com.qihoo360.accounts.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import com.qihoo360.accounts.R;
import com.qihoo360.accounts.api.task.SendEmailTask;
import com.qihoo360.accounts.api.task.callback.EmailActiveCallback;
import com.qihoo360.accounts.ui.util.UiHelper;

public class RegisterEmailActiveView extends LinearLayout implements View.OnClickListener {
    Context context;

    private AccountContainer container;

    private String email;

    private LoadingDialog loadingDialog;

    boolean activating;

    private Dialog activeDialog;

    private Button submitButton;

    private final EmailActiveCallback activeCallback = new EmailActiveListener(this);

    private final DialogListener loadingListener = new LoadingDialogListener(this);

    /**
     * Static, so the value set by setLoginNeedEmailActive on one instance is what
     * isLoginNeedEmailActive returns on every instance.
     */
    private static boolean needEmailActive = false;

    private void initViews() {
        context = getContext();
        submitButton = (Button) findViewById(R.id.register_email_submit);
        submitButton.setOnClickListener(this);
    }

    final void showActiveDialog() {
        // The account comes from UiHelper's stored registration data rather than from a field on
        // this view, and it is handed to setEmailHint before the dialog opens.
        email = UiHelper.getRegisterAccount(context);
        UiHelper.setEmailHint(context, email);
        activeDialog = UiHelper.showErrorDialog(context, this, 6, 10002, 20108, "");
    }

    private final void sendActiveEmail() {
        if (activating) {
            return;
        }

        activating = true;
        loadingDialog = UiHelper.showLoadingDialog(context, 5);
        loadingDialog.setDialogListener(loadingListener);
        // The email goes to the stored registration account, and results come back through
        // activeCallback.
        new SendEmailTask(context.getApplicationContext(), container.getClientAuth(),
                activeCallback)
                .execute(UiHelper.getRegisterAccount(context), "");
    }

    private final void dismissActiveDialog() {
        UiHelper.dismissDialog(context, activeDialog);
    }

    final void dismissLoadingDialog() {
        UiHelper.dismissDialog(context, loadingDialog);
    }

    public final boolean isLoginNeedEmailActive() {
        return needEmailActive;
    }

    public final void dismissDialogs() {
        UiHelper.dismissDialog(activeDialog);
        UiHelper.dismissDialog(loadingDialog);
    }

    public RegisterEmailActiveView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.register_email_submit) {
            showActiveDialog();
        } else if (id == R.id.add_accounts_dialog_error_title_icon) {
            dismissActiveDialog();
        } else if (id == R.id.add_accounts_dialog_error_cancel_btn) {
            dismissActiveDialog();
            // Cancel both closes the dialog and resends the activation email.
            sendActiveEmail();
        } else if (id == R.id.add_accounts_dialog_error_ok_btn) {
            dismissActiveDialog();
            container.showPage(0);
            ((LoginView) container.getLoginView()).setAccount(UiHelper.getRegisterAccount(context));
            ((LoginView) container.getLoginView()).setPsw(UiHelper.getPassword(context));
            // The stored account and password are cleared only after they have been copied into
            // the login view, so login receives the values before they are erased.
            UiHelper.saveRegisterAccount(context, "");
            UiHelper.saveRegisterPassword(context, "");
            ((LoginView) container.getLoginView()).login();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    public final void setContainer(AccountContainer container) {
        this.container = container;
    }

    public final void setLoginNeedEmailActive(boolean need) {
        RegisterEmailActiveView.needEmailActive = need;
    }
}
