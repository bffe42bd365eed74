/*
 * Runs the form that finishes an SMS registration: the user sets only a password, and register()
 * checks the license flag and the password before starting UpSmsRegister with upSmsCallback.
 * RegisterUpSmsCallback and RegisterUpSmsDismissListener are each built with a reference to this
 * view, and they sit alongside the package-visible submitting flag and the handleError and
 * handleRegisterSuccess methods. submitting is set before the request, so further taps are ignored
 * until a result or a dialog cancel clears it. setContainer must be called before register() or
 * any page switch, since both read container.
 */
package com.qihoo360.accounts.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.qihoo360.accounts.R;
import com.qihoo360.accounts.api.task.UpSmsRegister;
import com.qihoo360.accounts.api.task.callback.UpSmsRegisterListener;
import com.qihoo360.accounts.internal.model.TokenInfo;
import com.qihoo360.accounts.ui.util.UiHelper;

/**
 * 短信快速注册提交界面
 *
 */
public class RegisterUpSmsView extends LinearLayout implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	private AccountContainer container;

	Context context;

	/**
	 * Static, so the show/hide choice is shared by all instances and applied again to each new one
	 * in initViews.
	 */
	private static Boolean passwordVisible = false;

	EditText passwordEdit;
	Button deletePasswordButton;
	private Button showPasswordButton;
	private CheckBox licenseCheckBox;
	private TextView freeRegisterText;
	private TextView tipText;

	private LoadingDialog loadingDialog;
	private Dialog errorDialog;
	
	/**
	 * True from submit until any UpSmsRegisterListener branch or a dialog cancel. While it is true,
	 * register() ignores further taps.
	 */
	boolean submitting;

	/**
	 * Starts true to match a pre-ticked checkbox; register() refuses to submit while it is false.
	 */
	private boolean licenseChecked = true;

	public RegisterUpSmsView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Only the password field uses it: Enter submits on key-up and is consumed on both down and
	 * up, so the field never handles Enter itself.
	 */
	private final OnKeyListener editKeyListener = new OnKeyListener() {

		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_ENTER:
				if (event.getAction() == KeyEvent.ACTION_UP) {
					if (v.getId() == R.id.register_up_sms_password_text) {
						register();
					}
				}
				break;
			}
			return keyCode == KeyEvent.KEYCODE_ENTER;
		}
	};

	private final DialogListener dialogListener = new RegisterUpSmsDismissListener(this);

	private final UpSmsRegisterListener upSmsCallback = new RegisterUpSmsCallback(this);

	/**
	 * Code 1037 saves passportId and the typed password through UiHelper and shows an error dialog
	 * for that account, whose OK button in onClick logs in with the saved account. Any other code
	 * shows a plain error and is reported to the container callback, which the 1037 path does not
	 * do.
	 */
	final void handleError(int id, int errorCode, String errorMessage, String passportId) {
		if (errorCode == 1037) {
			UiHelper.saveRegisterAccount(context, passportId);
			UiHelper.saveRegisterPassword(context, passwordEdit.getText().toString());
			errorDialog = UiHelper.showErrorDialog(context, this, 2,
					id, 201012, passportId);
		} else {
			UiHelper.showError(context, 2, id,
					errorCode, errorMessage);
			container.getCallback().onError(id, errorCode, errorMessage);
		}
	}

	/**
	 * Saves the token through UiHelper, then passes it to the container callback's onException.
	 */
	final void handleRegisterSuccess(TokenInfo ti) {
		UiHelper.saveTokenInfo(container, context, ti);
		container.getCallback().onException(ti);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The watcher uses passwordEdit, which initViews assigns, so it must be added after it.
		initViews();
		addPasswordWatcher();
	}

	private void initViews() {
		context = getContext();

	    tipText = (TextView) findViewById(R.id.register_password_tip);
	    String tipsFirst = getResources().getString(R.string.qihoo_accounts_register_up_sms_tips_first);
	    String tips = getResources().getString(R.string.qihoo_accounts_register_up_sms_tips);
	    String tipsLast = getResources().getString(R.string.qihoo_accounts_register_up_sms_tips_last);
	    // Joins three strings so only the middle one can be coloured.
	    SpannableStringBuilder ssb = new SpannableStringBuilder(tipsFirst + tips  + tipsLast);
		// Colours only the middle part green: with first, middle and last strings of 3, 5 and 2
		// characters, the span covers 3 to 8. EXCLUSIVE_INCLUSIVE would extend the colour to text
		// inserted at the span's end.
		ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.qihoo_accounts_green)), tipsFirst.length(), tipsFirst.length()+tips.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		tipText.setText(ssb);
		
		passwordEdit = (EditText) findViewById(R.id.register_up_sms_password_text);
		passwordEdit.setOnKeyListener(editKeyListener);
		
		findViewById(R.id.register_up_sms_click).setOnClickListener(this);
		
		showPasswordButton = (Button) findViewById(R.id.register_up_sms_show_password);
		showPasswordButton.setOnClickListener(this);
		
		deletePasswordButton = (Button) findViewById(R.id.register_up_sms_delete_password);
		deletePasswordButton.setOnClickListener(this);
		
		findViewById(R.id.register_up_sms_license).setOnClickListener(this);
		
		freeRegisterText = (TextView) findViewById(R.id.register_up_sms_free_register);
		freeRegisterText.setOnClickListener(this);
		
		licenseCheckBox = (CheckBox) findViewById(R.id.register_up_sms_auto_read_lisence);
		licenseCheckBox.setOnCheckedChangeListener(this);

		updatePasswordVisibility();
		
		RelativeLayout passwordLayout = (RelativeLayout) findViewById(R.id.qihoo_accounts_reg_up_sms_psw_layout);
		// Every touch that reaches the row is consumed, and on release focus moves to the password
		// field, so a tap anywhere in the row starts editing.
		passwordLayout.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					UiHelper.requestFocus(passwordEdit);
				}
				return true;
			}
			
		});
	}

	private void updatePasswordVisibility() {
		if (passwordVisible) {
			passwordEdit
					.setTransformationMethod(HideReturnsTransformationMethod
							.getInstance());
			showPasswordButton
					.setText(R.string.qihoo_accounts_hide_password);
		} else {
			passwordEdit
					.setTransformationMethod(PasswordTransformationMethod
							.getInstance());
			showPasswordButton
					.setText(R.string.qihoo_accounts_show_password);
		}
	}

	private void addPasswordWatcher() {
		passwordEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {
				if (s.toString().length() == 0) {
					deletePasswordButton.setVisibility(View.GONE);
				} else {
					deletePasswordButton.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

		});
	}

	/**
	 * 点击注册按钮
	 */
	final void register() {
		// The license check runs before the submitting check, so unticking the box shows its error
		// even while a request is pending.
		if (!licenseChecked) {
			UiHelper.showError(context, 2, 10002, 201010, "");
			return;
		}

		UiHelper.hideSoftInput(context, passwordEdit);

		// 如果没在登录状态
		if (!submitting) {
			final String password = passwordEdit.getText().toString();

			if (!UiHelper.checkPassword(context, password)) {
				return;
			}

			// Set only after the password check passes; a failed check leaves it false so the user
			// can retry.
			submitting = true;

			// Show loading UI
			loadingDialog = UiHelper.showLoadingDialog(context, 2);
			loadingDialog.setDialogListener(dialogListener);
			
			// The task gets the application context and the container's client auth, and reports
			// every result to upSmsCallback.
			UpSmsRegister task = new UpSmsRegister(context.getApplicationContext(),
					container.getClientAuth(), upSmsCallback);
			task.registerPassword(password);
		}
	}

	private final void dismissErrorDialog() {
		UiHelper.dismissDialog(context, errorDialog);
	}

	/**
	 * Only closes the dialogs; unlike the email form it leaves the account and password saved by
	 * handleError in place.
	 */
	public final void reset() {
		UiHelper.dismissDialog(loadingDialog);
		UiHelper.dismissDialog(errorDialog);
	}

	public final void dismissLoading() {
		UiHelper.dismissDialog(context, loadingDialog);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if(buttonView.getId() == R.id.register_up_sms_auto_read_lisence) {
			// 如果checked，同意协议
			licenseChecked = isChecked;
		}
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.register_up_sms_click) {
			register();
		} else if (id == R.id.register_up_sms_delete_password) {
			passwordEdit.setText(null);
			UiHelper.requestFocus(passwordEdit);
			UiHelper.showSoftInput(context, passwordEdit);
		} else if (id == R.id.register_up_sms_show_password) {
			passwordVisible = !passwordVisible;
			updatePasswordVisibility();
			passwordEdit.setSelection(passwordEdit.getText().toString()
					.length());
		} else if (id == R.id.register_up_sms_license) {
			UiHelper.showLicense(context);
		} else if (id == R.id.register_up_sms_free_register) {
			container.showPage(3);
		} else if (id == R.id.add_accounts_dialog_error_title_icon) {
			dismissErrorDialog();
		} else if (id == R.id.add_accounts_dialog_error_cancel_btn) {
			dismissErrorDialog();
		} else if (id == R.id.add_accounts_dialog_error_ok_btn) {
			dismissErrorDialog();
			// OK on the 1037 dialog: switches to page 0 and logs in with the account saved in
			// handleError, not a typed one, plus the current password.
			container.showPage(0);
			((LoginView) container.getLoginView()).setAccount(UiHelper.getRegisterAccount(context));
			((LoginView) container.getLoginView()).setPsw(passwordEdit.getText().toString());
			((LoginView) container.getLoginView()).login();
		}
	}
	
	/**
	 * Only stores the container; unlike the email form, nothing is prefilled here.
	 */
	public final void setContainer(AccountContainer container) {
		this.container = container;
	}

}
