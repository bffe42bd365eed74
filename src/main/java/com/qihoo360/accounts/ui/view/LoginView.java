/*
 * Drives a login form: it collects an account, a password and, once a captcha is shown, the
 * captcha text, validates them through UiHelper, then sends a LoginTask using the container's
 * client auth and looper while a loading dialog is up. Helper listener objects are built with this
 * view, and the fields and methods they may use are left non-private. These include the
 * captchaInfo and submitting state and the handleLoginResult, showCaptcha and handleLoginSuccess
 * methods. onFinishInflate binds the views and context, and setContainer must follow before login,
 * captcha requests or page changes, since those all dereference the container.
 */
package com.qihoo360.accounts.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qihoo360.accounts.R;
import com.qihoo360.accounts.api.task.CaptchaLoader;
import com.qihoo360.accounts.api.task.LoginTask;
import com.qihoo360.accounts.internal.callback.AccountCallback;
import com.qihoo360.accounts.api.task.callback.CaptchaCallback;
import com.qihoo360.accounts.internal.model.CaptchaInfo;
import com.qihoo360.accounts.internal.model.TokenInfo;
import com.qihoo360.accounts.ui.util.UiHelper;
import com.qihoo360.accounts.ui.util.PressFeedback;
import com.qihoo360.accounts.ui.util.DataMasker;

import org.json.JSONObject;

public class LoginView extends LinearLayout implements View.OnClickListener {

	private static final int ERROR_LIMIT = 5;
    private static final String SOURCE_TYPE = "s";
    private static final String TAG = "ACCOUNT.LoginView";
    /**
     * Static, so the show/hide password choice is shared by every LoginView instance and survives
     * the view being recreated within the same process.
     */
    private static boolean passwordVisible = false;
    CaptchaInfo captchaInfo;
    QAccountEditText accountEdit;
    /**
     * Handed to each CaptchaLoader created in requestCaptcha.
     */
    private final CaptchaCallback captchaCallback = new LoginTokenCallback(this);
    EditText captchaEdit;
    private View captchaLayout;
    private ImageView captchaImage;
    /**
     * Guard for requestCaptcha. Only that method sets it, and nothing in this file clears it, so
     * after the first request further taps on the captcha image do nothing unless other code
     * resets it.
     */
    boolean captchaRequested;
    private final AccountSelectedCallback accountSelectedCallback = new LoginActionListener(this);
    /**
     * Receives the outcome of every LoginTask started by login().
     */
    private final AccountCallback loginRequestCallback = new LoginCallback(this);
	private View logoView;

	/**
	 * Attached to each new loading dialog that login() shows.
	 */
	private final DialogListener loginDialogListener = new LoginDismissListener(this);

    Dialog errorDialog;
    public LoadingDialog loadingDialog;
    Context context;
    Button deleteCaptchaButton;
    Button deletePasswordButton;
    private TextView titleText;
    private AccountContainer container;
    EditText passwordEdit;
    private View titleLayout;
    private boolean titleBarShown = false;
	private final View.OnKeyListener layoutKeyListener = new LoginKeyListener(this);
	private final View.OnKeyListener editKeyListener = new EditKeyListener(this);
	private ImageView showPasswordButton;
    /**
     * Set just before a LoginTask is sent so repeated taps do not start parallel logins. This file
     * never clears it.
     */
    boolean submitting;

    public LoginView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

	// The source argument is not used; the same event is always reported.
	final void reportLoginEvent(int source) {

			UiHelper.showError(context, 1, 10002, 201011, "");
	}

    final void handleLoginResult(int action, int eCode, String eMsg, JSONObject extraData)
    {
        // When only a few password attempts remain, tell the user how many are left
        if(eCode == 5009 && extraData != null)
        {
            // Starts at -1 so a missing or non-numeric restTimes stays outside the 0..5 window and
            // the server message is kept.
            int restTime = -1;
            try
            {
                restTime = Integer.parseInt(extraData.optString("restTimes", "-1"));
            }
            catch(Exception exception) { }
            // For example, restTimes "3" builds the first string, then 3, then the last string.
            // "6" or "-1" leaves eMsg unchanged.
            if(restTime <= 5 && restTime >= 0)
                eMsg = (new StringBuilder(String.valueOf(context.getResources().getString(R.string.qihoo_accounts_login_pwd_error_first)))).append(restTime).append(context.getResources().getString(R.string.qihoo_accounts_login_pwd_error_last)).toString();
        }
        UiHelper.showError(context, 1, action, eCode, eMsg);
    }

    final void showCaptcha(CaptchaInfo captchaInfo)
    {
        this.captchaInfo = captchaInfo;
        captchaLayout.setVisibility(View.VISIBLE);
        // If imageData is null, data.length throws. The Throwable catch swallows it, leaving the
        // captcha layout visible but with no image.
        byte data[] = captchaInfo.imageData;
        try
        {
            Bitmap bitmap;
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            options.inSampleSize = 1;
            // decodeByteArray returns null for bytes it cannot decode, so setDensity then throws,
            // and the catch below silently skips the image update.
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
            bitmap.setDensity(DisplayMetrics.DENSITY_HIGH);
            captchaImage.setImageBitmap(bitmap);
            captchaImage.setAdjustViewBounds(true);
            // Caps the captcha image at the show-password button's current size. Before that
            // button is laid out, both values are 0.
            captchaImage.setMaxHeight(showPasswordButton.getHeight());
            captchaImage.setMaxWidth(showPasswordButton.getWidth());
            captchaImage.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        catch(Throwable throwable) { }
    }
    final void handleLoginSuccess(TokenInfo tokenInfo)
	{
        UiHelper.saveTokenInfo(container, context, tokenInfo);
        // Saves the token first, then passes the same TokenInfo to the container callback's
        // onException method.
        container.getCallback().onException(tokenInfo);
	}

    private void updateTitleBar()
    {
        // The title bar and the logo are mutually exclusive: exactly one of them is visible.
        if(titleBarShown)
        {
            titleLayout.setVisibility(View.VISIBLE);
            logoView.setVisibility(View.GONE);
        } else
        {
            titleLayout.setVisibility(View.GONE);
            logoView.setVisibility(View.VISIBLE);
        }
    }

	/**
	 * passwordEdit and showPasswordButton must be bound before updatePasswordVisibility runs at
	 * the end, because it dereferences both.
	 */
	private final void initViews() {
		titleLayout = findViewById(R.id.qihoo_accounts_login_top_title_layout);
		logoView = findViewById(R.id.qucmsec_logo);
		passwordEdit = (EditText) findViewById(R.id.login_password);

		passwordEdit.setOnKeyListener(editKeyListener);
		findViewById(R.id.login_click).setOnClickListener(this);
		findViewById(R.id.login_quick_register).setOnClickListener(this);
		titleText = (TextView) findViewById(R.id.qihoo_accounts_top_title);
		titleText.setText(R.string.qihoo_accounts_login_top_title);
		deletePasswordButton = (Button) findViewById(R.id.login_delete_password);
		deletePasswordButton.setOnClickListener(this);
		showPasswordButton = (ImageView) findViewById(R.id.login_show_password);
		showPasswordButton.setOnClickListener(this);
		captchaLayout = findViewById(R.id.login_captcha_layout);
		captchaEdit = (EditText) findViewById(R.id.login_captcha_text);

		captchaEdit.setOnKeyListener(editKeyListener);
		deleteCaptchaButton = (Button) findViewById(R.id.login_delete_captcha_btn);
		deleteCaptchaButton.setOnClickListener(this);
		captchaImage = (ImageView) findViewById(R.id.login_captcha_imageView);
		captchaImage.setOnClickListener(this);
		findViewById(R.id.login_forget_password).setOnClickListener(
				this);
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.qihoo_accounts_login_account_layout);
		accountEdit = (QAccountEditText) findViewById(R.id.login_qaet_account);

		layout.setOnKeyListener(layoutKeyListener);
		layout.setOnTouchListener(new LayoutTouchListener(this));
		// The pre-draw listener receives the account layout itself, so it can act on that layout
		// once it is measured.
		layout.getViewTreeObserver().addOnPreDrawListener(
				new AccountLayoutPreDrawListener(this, layout));
		accountEdit
				.setHintText(R.string.qihoo_accounts_login_account_hint);
		accountEdit.setTextColor(getResources().getColor(
				R.color.qihoo_accounts_black));
		accountEdit.setSelectedCallback(accountSelectedCallback);
		updatePasswordVisibility();
		((RelativeLayout) findViewById(R.id.qihoo_accounts_login_psw_layout))
				.setOnTouchListener(new PasswordTouchListener(this));
	}

    private void updatePasswordVisibility()
    {
        if(passwordVisible)
        {
            // Shows the password as plain text. The else branch masks it again and swaps the
            // button drawable to match.
            passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            showPasswordButton.setBackgroundResource(R.drawable.password_shown);
        } else
        {
            passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            showPasswordButton.setBackgroundResource(R.drawable.password_hidden);
        }
        PressFeedback.applyPressFeedback(findViewById(R.id.login_show_password), getResources().getColor(R.color.qucmsec_click_mask));
    }

    private void addPasswordWatcher()
    {
        passwordEdit.addTextChangedListener(new PasswordTextWatcher(this));
    }

    private void addCaptchaWatcher()
    {
        captchaEdit.addTextChangedListener(new CaptchaWatcher(this));
    }

    /**
     * Stores the typed account and password through UiHelper, fills the activation page with a
     * masked form of the stored account, then switches the container to page 5.
     */
    private final void goToEmailActive()
    {
        RegisterEmailActiveView emailActive = (RegisterEmailActiveView)container.getRegisterEmailActiveView();
        emailActive.setLoginNeedEmailActive(true);
        UiHelper.saveRegisterAccount(context, getAccount());
        ((TextView)emailActive.findViewById(R.id.register_email_addr)).setText(DataMasker.maskEmail(UiHelper.getRegisterAccount(context)));
        UiHelper.saveRegisterPassword(context, passwordEdit.getText().toString());
        container.showPage(5);
    }

	/**
	 * Starts at most one captcha download per captchaRequested cycle. The loader uses the
	 * application context so it does not hold this view's context.
	 */
	final void requestCaptcha() {
		if (!captchaRequested) {
			captchaRequested = true;
			(new CaptchaLoader(context.getApplicationContext(), container.getClientAuth(),
					container.getLooper(), captchaCallback)).request();
		}
	}

    /**
     * The keyboard is hidden before the submitting check, so a tap during an in-flight login still
     * closes it.
     */
    public final void login()
    {
        UiHelper.hideSoftInput(context, accountEdit);
        UiHelper.hideSoftInput(context, passwordEdit);
        if(submitting)
            return;
        String account;
        String psw;
        account = accountEdit.getText().toString();
        psw = passwordEdit.getText().toString();
        // Account and password are checked in that order. A failure returns with no dialog and no
        // request, presumably after UiHelper has told the user.
        if(!UiHelper.checkAccount(context, account) || !UiHelper.checkPassword(context, psw))
            return;
        String capText;
        String captchaToken;
        // Captcha text is read only once showCaptcha has stored a CaptchaInfo. Before that, an
        // empty captcha is sent.
        if(captchaInfo != null)
            capText = captchaEdit.getText().toString();
        else
            capText = "";
        // The captcha token sc is sent only together with non-empty captcha text. Otherwise both
        // go as empty strings.
        if(captchaInfo != null && !TextUtils.isEmpty(capText))
            captchaToken = captchaInfo.sc;
        else
            captchaToken = "";
        // The captcha text is validated only when a captcha is showing. Without one, the login
        // proceeds on account and password alone.
        if(captchaInfo == null || UiHelper.checkCaptcha(context, capText))
        {
			submitting = true;
			loadingDialog = UiHelper.showLoadingDialog(context, 1);
			loadingDialog.setDialogListener(loginDialogListener);
			LoginTask loginTask = new LoginTask(context.getApplicationContext(),
					container.getClientAuth(), container.getLooper(), loginRequestCallback);
            loginTask.request(account, psw, captchaToken, capText, false, SOURCE_TYPE);
        }
    }

    /**
     * Closes both dialogs through the UiHelper overload without a context. The two methods below
     * use the overload that takes the context.
     */
    public final void dismissDialogs()
    {
        UiHelper.dismissDialog(loadingDialog);
        UiHelper.dismissDialog(errorDialog);
    }

    public final void dismissLoading()
    {
        UiHelper.dismissDialog(context, loadingDialog);
    }

    public final void dismissErrorDialog()
    {
        UiHelper.dismissDialog(context, errorDialog);
    }

    public String getAccount()
    {
        return accountEdit.getText().toString();
    }

    public String getPsw()
    {
        return passwordEdit.getText().toString();
    }

    @Override
    public void onClick(View v) {
		// Dispatches on view id. The error-dialog ids at the end are handled here too, so this
		// view also acts as the click listener for those dialog buttons.
		int i = v.getId();
		if (i == R.id.login_click)
			login();
		else if (i == R.id.login_quick_register) {
			// Registration opens page 2 when mobile is enabled on the container and page 3
			// otherwise.
			if (container.isMobileEnabled())
				container.showPage(2);
			else
				container.showPage(3);
		} else if (i == R.id.login_delete_password) {
			passwordEdit.setText(null);
			UiHelper.requestFocus(passwordEdit);
			UiHelper.showSoftInput(this.context, passwordEdit);
		} else if (i == R.id.login_show_password) {
			passwordVisible = !passwordVisible;
			updatePasswordVisibility();
			// After switching the transformation method, the cursor is placed at the end of the
			// current password text.
			passwordEdit.setSelection(passwordEdit.getText().toString().length());
		} else if (i == R.id.login_delete_captcha_btn)
			captchaEdit.setText(null);
		else if (i == R.id.login_captcha_imageView)
			requestCaptcha();
		else if (i == R.id.login_forget_password) {
			// Phone numbers and empty input go to the mobile recovery page
			if (TextUtils.isEmpty(getAccount().trim())
					|| UiHelper.isPhoneNumber(context, getAccount().trim())) {
				((FindPwdByMobileView) container.getFindPwdByMobileView())
						.setPhone(getAccount().trim());
				// The trimmed account, empty or a phone number, is handed to the mobile recovery
				// view before page 6 is shown. Any other input goes to UiHelper.openFindPwd.
				container.showPage(6);
			} else {
				UiHelper.openFindPwd(context, getAccount().trim());
			}
		} else if (i == R.id.add_accounts_dialog_error_title_icon)
			this.dismissErrorDialog();
		else if (i == R.id.add_accounts_dialog_error_cancel_btn)
			this.dismissErrorDialog();
		else if (i == R.id.add_accounts_dialog_error_ok_btn) {
			this.dismissErrorDialog();
			// The error dialog is closed first, then the email activation flow starts with the
			// current account and password.
			goToEmailActive();
		}
	}

    @Override
    protected void onFinishInflate()
    {
        // context must be assigned before initViews and the watchers, because later handlers pass
        // it to UiHelper. The watchers need the EditTexts that initViews binds.
        super.onFinishInflate();
        context = getContext();
        initViews();
        addPasswordWatcher();
        addCaptchaWatcher();
        int clickMask = getResources().getColor(R.color.qucmsec_click_mask);
        PressFeedback.applyPressFeedback(findViewById(R.id.login_show_password), clickMask);
        PressFeedback.applyPressFeedback(findViewById(R.id.login_click), clickMask);
        PressFeedback.applyPressFeedback(findViewById(R.id.login_forget_password), clickMask);
    }


    public void setAccount(String account)
    {
        accountEdit.setText(account);
    }

	/**
	 * Requires onFinishInflate to have bound accountEdit. The container's initial user overwrites
	 * whatever the account field held.
	 */
	public final void setContainer(AccountContainer accountContainer) {
		container = accountContainer;
		accountEdit.setText(container.getInitUser());
		accountEdit.setLoginStatBoolean(true);
		accountEdit.setContainer(container);
	}

    public void setPsw(String psw)
    {
        passwordEdit.setText(psw);
    }

    public void setTitleBarShow(boolean visible)
    {
        // The flag is stored and applied at once, so the title bar and logo switch immediately.
        titleBarShown = visible;
        updateTitleBar();
    }
}
