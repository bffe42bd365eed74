/*
 * Runs the email registration form: it wires up the account, password and captcha fields, checks
 * input in register(), and sends a RegisterTask whose RegisterCallback results decide what happens
 * next. The submitting flag and the loading dialog are set together before each request and
 * cleared together in every callback branch, so only one request is in flight at a time. When the
 * server asks for a captcha, captchaInfo is filled and the captcha row is shown, and from then on
 * register() also sends the captcha text; tapping the image reloads it through CaptchaLoader and
 * captchaCallback. setContainer must be called after inflation and before any submit, because
 * register(), the callbacks and page switches all read container.
 */
package com.qihoo360.accounts.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.qihoo360.accounts.R;
import com.qihoo360.accounts.api.task.CaptchaLoader;
import com.qihoo360.accounts.api.auth.RegisterTask;
import com.qihoo360.accounts.api.task.callback.CaptchaCallback;
import com.qihoo360.accounts.api.auth.callback.RegisterCallback;
import com.qihoo360.accounts.internal.model.CaptchaInfo;
import com.qihoo360.accounts.internal.model.TokenInfo;
import com.qihoo360.accounts.ui.util.UiHelper;

/**
 * 邮箱快速注册-邮件发送成功之前
 *
 */
public class RegisterEmailView extends LinearLayout implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	private static final String TAG = "ACCOUNT.RegisterEmailView";

	private AccountContainer container;

	Context context;

	/**
	 * Static, so the show/hide choice is shared by every instance of this view and outlives any
	 * one of them; updatePasswordVisibility applies it to the field and to the button label.
	 */
	private static Boolean passwordVisible = false;

	QAccountEditText accountEdit; // 邮箱帐号自动补齐+错误清除view
	EditText passwordEdit; // 密码edittext
	Button deletePasswordButton; // 清除密码button
	private Button showPasswordButton; // 显示明文密码button
	private View captchaLayout; //验证码框和删除按钮Layout
	EditText captchaEdit; // 验证码edittext
	Button deleteCaptchaButton; // 清除验证码button
	private ImageView captchaImage; // 显示验证码
	private CheckBox licenseCheckBox; // 自动同意注册协议checkbox
	private TextView phoneButton;// 手机快速注册button

	private LoadingDialog loadingDialog; // loading dialog
	private Dialog errorDialog; // 帐号已经注册 dialog

	/**
	 * Set before the register request starts and cleared on every register callback or dialog
	 * cancel. While it is true, register() does nothing, so a second tap cannot send a duplicate
	 * request.
	 */
	boolean submitting; // 表示正在等待注册中
	/**
	 * Guards requestCaptcha so that repeated taps on the image, or a server captcha prompt
	 * arriving during a load, start at most one CaptchaLoader at a time; both captchaCallback
	 * branches reset it.
	 */
	boolean captchaRequested; // 表示已经请求了验证码图片
	/**
	 * Stays null until the server first asks for a captcha. Once it is set, register() requires and
	 * sends captcha text, and Enter on the password field moves focus to the captcha field.
	 */
	private CaptchaInfo captchaInfo; // 验证码信息，获得验证码起效

	/**
	 * Starts true to match a pre-ticked checkbox; onCheckedChanged keeps it in step, and
	 * register() refuses to submit while it is false.
	 */
	private boolean licenseChecked = true; // 协议是否被勾选

	public RegisterEmailView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Fills the account field when the user picks an auto-complete suggestion.
	 */
	private final AccountSelectedCallback accountSelectedCallback = new AccountSelectedCallback() {
		@Override
		public void onAccountSelected(String charSequence) {
			accountEdit.setText(charSequence);

			accountEdit.setSelection(charSequence.indexOf("@"));
		}
	};

	/**
	 * Attached to each loading dialog; clearing submitting on dismissal lets the user retry after
	 * cancelling, without waiting for a callback.
	 */
	private final DialogListener dialogListener = new DialogListener() {

		@Override
		public void onDismiss(Dialog dialog) {
			submitting = false;
		}

	};

	/**
	 * Forwards every key on the account row to accountEdit, and consumes the key only while there
	 * are auto-complete entries, so keys then drive the suggestion list instead of the parent
	 * layout.
	 */
	private final OnKeyListener layoutKeyListener = new OnKeyListener() {

		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			if (v.getId() == R.id.qihoo_accounts_reg_email_account_layout ) {
				boolean needIntercept = false; 
				if (accountEdit.getAutoCompleteList().length == 0) {
					needIntercept = false; //如果没有自动补齐项 ，则需要让父布局去处理
				}else {
					needIntercept = true; //如果有自动补齐项，则需要让父布局不去处理，让自动补齐组件处理
				}
				accountEdit.onKeyEvent(keyCode, event);
				
				return needIntercept; // 在EditText状态改变之后，View是否还需要继续处理
			}
			return false;
		}
	};

	/**
	 * Shared by the password and captcha fields. Enter acts only on key-up but is consumed on both
	 * down and up, so the field never handles Enter itself. From the password field Enter moves on
	 * to the captcha once one is required, and submits otherwise.
	 */
	private final OnKeyListener editKeyListener = new OnKeyListener() {

		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_ENTER:
				if (event.getAction() == KeyEvent.ACTION_UP) {
					if (v.getId() == R.id.register_email_password) {
						if (captchaInfo != null) {
							captchaEdit.requestFocus();
						} else {
							register();
						}
					} else if (v.getId() == R.id.register_email_captcha_text) {
						register();
					}
				}
				break;
			}
			return keyCode == KeyEvent.KEYCODE_ENTER;
		}
	};

	/**
	 * Every branch dismisses the loading dialog and clears submitting, so the form becomes usable
	 * again whatever the outcome.
	 */
	private final RegisterCallback registerCallback = new RegisterCallback() {

		@Override
		public void onRegExist(String account) {
			// Falls back to the typed address when the server returns no account name, so
			// something is saved and shown in the dialog.
			if (TextUtils.isEmpty(account)) {
				account = accountEdit.getText().toString();
			}
			UiHelper.saveRegisterAccount(context, account);
			loadingDialog.dismiss();
			submitting = false;
			errorDialog = UiHelper.showErrorDialog(context, RegisterEmailView.this,
					2, 201002, 201013,
					account);
		}

		@Override
		public void onVcodeInput(CaptchaInfo ci) {
			// Starts a CaptchaLoader request and shows the image in ci at once; when the loader
			// succeeds, captchaCallback calls showCaptcha again with the loaded image.
			requestCaptcha();
			loadingDialog.dismiss();
			submitting = false;
			showCaptcha(ci);
		}

		@Override
		public void onOtherError(int errorCode, String errorMessage) {
			loadingDialog.dismiss();
			submitting = false;
			handleRegisterError(201002, errorCode, errorMessage);
		}

		@Override
		public void onSuccess(TokenInfo ti) {
			// Stores an empty register account, so no account from an earlier attempt stays saved
			// after success.
			UiHelper.saveRegisterAccount(context, "");
			loadingDialog.dismiss();
			submitting = false;
			// Uses the same container flag that register() used to choose the task: with email
			// activation the flow moves to the activation page, otherwise the returned token is
			// saved and handed to the container callback.
			if (container.isEmailTypeEnabled()) {
				goToEmailActive();
			} else {
				handleRegisterSuccess(ti);
			}
		}

		@Override
		public void onWifiDisable() {
			UiHelper.saveRegisterAccount(context, "");
			loadingDialog.dismiss();
			submitting = false;
			reportLoginEvent(10001);
		}

		@Override
		public void onWifiExtNetError() {
			UiHelper.saveRegisterAccount(context, "");
			loadingDialog.dismiss();
			submitting = false;
			reportLoginEvent(10002);
		}

	};

	/**
	 * Results of requestCaptcha; both branches clear captchaRequested so a later tap on the image
	 * can load another image.
	 */
	private final CaptchaCallback captchaCallback = new CaptchaCallback() {

		@Override
		public void onSuccess(CaptchaInfo ci) {
			captchaRequested = false;
			showCaptcha(ci);
		}

		@Override
		public void onErrorCode(int errorCode) {
			captchaRequested = false;
			reportLoginEvent(errorCode);
		}

	};

	private final void reportLoginEvent(int errorCode) {
		UiHelper.showError(context, 1, 10002, 201011, "");
	}

	/**
	 * Error code 1037 gets its own dialog showing the typed account, with this view as its
	 * listener so the dialog buttons land in onClick, and the code passed on becomes 201014. Any
	 * other code is shown as a plain error with the server message. Either way the container
	 * callback receives id, the final code and the message.
	 */
	final void handleRegisterError(int id, int errorCode, String errorMessage) {
		String message;
		if (errorCode == 1037) {
			errorCode = 201014;
			message = accountEdit.getText().toString();
			errorDialog = UiHelper.showErrorDialog(context, this, 2, id,
					201014, message);
		} else {
			UiHelper.showError(context, 2, id, errorCode, errorMessage);
			message = errorMessage;
		}
		container.getCallback().onError(id, errorCode, message);
	}

	private final void showCaptcha(CaptchaInfo ci) {
		// Storing ci first switches register() into captcha mode, even if decoding the image below
		// fails.
		captchaInfo = ci;

		captchaLayout.setVisibility(View.VISIBLE);

		final byte[] captchaData = ci.imageData;
		// Any failure while decoding or showing the image is caught and ignored below, so the
		// captcha row stays visible with whatever image it had before.
		try {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			// Decodes at full size (sample size 1) as 32-bit ARGB.
			opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
			opts.inSampleSize = 1;
			Bitmap captchaBitmap = BitmapFactory.decodeByteArray(captchaData, 0,
					captchaData.length, opts);

			// fitCaptcha
			captchaBitmap.setDensity(DisplayMetrics.DENSITY_HIGH);
			// The bitmap is tagged high density, then shown with FIT_XY and kept within the
			// show-password button's current size, so the captcha image stays inside that button's
			// bounds in the row.
			captchaImage.setImageBitmap(captchaBitmap);
			captchaImage.setAdjustViewBounds(true);
			captchaImage.setMaxHeight(showPasswordButton.getHeight());
			captchaImage.setMaxWidth(showPasswordButton.getWidth());
			captchaImage.setScaleType(ImageView.ScaleType.FIT_XY);
		
		} catch (Throwable e) {
		}
	}

	/**
	 * Saves the token through UiHelper, then passes it to the container callback's onException.
	 */
	private final void handleRegisterSuccess(TokenInfo ti) {
		UiHelper.saveTokenInfo(container, context, ti);
		container.getCallback().onException(ti);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Child views can be found only once inflation finishes, so all lookups happen here; the
		// two watchers use fields that initViews assigns, which is why they are added after it.
		initViews();
		addPasswordWatcher();
		addCaptchaWatcher();
	}

	/**
	 * 初始化各项view
	 */
	private void initViews() {
		context = getContext();

		passwordEdit = (EditText) findViewById(R.id.register_email_password);
		passwordEdit.setOnKeyListener(editKeyListener);
		findViewById(R.id.register_email_click).setOnClickListener(this);

		//手机快速注册button
		phoneButton = (TextView) findViewById(R.id.register_phone_button);
		phoneButton.setOnClickListener(this);
		
		//显示明文密码button
		showPasswordButton = (Button) findViewById(R.id.register_email_show_password);
		showPasswordButton.setOnClickListener(this);

		//清除密码button
		deletePasswordButton = (Button) findViewById(R.id.register_email_delete_password);
		deletePasswordButton.setOnClickListener(this);
		
		//验证码部分layout
		captchaLayout = findViewById(R.id.register_email_captcha_layout);
		captchaEdit = (EditText) findViewById(R.id.register_email_captcha_text);
		captchaEdit.setOnKeyListener(editKeyListener);
		captchaImage = (ImageView) findViewById(R.id.register_email_captcha_imageView);
		captchaImage.setOnClickListener(this);
		deleteCaptchaButton = (Button) findViewById(R.id.register_email_delete_captcha_btn);
		deleteCaptchaButton.setOnClickListener(this);

		//协议部分View
		findViewById(R.id.register_email_license).setOnClickListener(this);
		licenseCheckBox = (CheckBox) findViewById(R.id.register_email_auto_read_lisence);
		licenseCheckBox.setOnCheckedChangeListener(this);
		
		// Applies the shared static visibility, so a new instance starts in the mode last chosen.
		updatePasswordVisibility();

		//邮箱帐号自动补齐部分layout
		RelativeLayout accountLayout = (RelativeLayout) findViewById(R.id.qihoo_accounts_reg_email_account_layout);
		accountEdit = (QAccountEditText) findViewById(R.id.register_qaet_account);
		accountLayout.setOnKeyListener(layoutKeyListener);
		accountLayout.getViewTreeObserver().addOnPreDrawListener(new DropDownSizer(this, accountLayout));
		accountEdit.setHintText(R.string.qihoo_accounts_register_email_account_hint);
		accountEdit.setTextColor(getResources().getColor(
				R.color.qihoo_accounts_black));
		accountEdit.setSelectedCallback(accountSelectedCallback);
		
		RelativeLayout passwordLayout = (RelativeLayout) findViewById(R.id.qihoo_accounts_reg_email_psw_layout);
		
		//注册验证码获取验证码获取注册的整体布局，为防止手抖验证码消失，所以监听两个layout的touch事件，
		//并且如果范围在两个layout之内则拦截事件响应
		accountLayout.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// A touch on the account row while the captcha field has focus only takes focus
				// away from the captcha and consumes the touch; the row is made focusable first so
				// it can take focus.
				if (v.getId() == R.id.qihoo_accounts_reg_email_account_layout) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						v.setFocusable(true);
						v.setFocusableInTouchMode(true);
						if (captchaEdit.isFocused()) {
							captchaEdit.clearFocus();
							return true;
						}
					}
				}
				return false;
			}
			
		});
		passwordLayout.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (v.getId() == R.id.qihoo_accounts_reg_email_psw_layout) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						// A touch on the password row is swallowed while the captcha field has
						// focus, so that tap does not move focus away from the captcha.
						if (captchaEdit.isFocused()) {
							return true;
						}
					}
				}
				return false;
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
				// The clear button is shown only while there is text to clear.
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

	private void addCaptchaWatcher() {
		captchaEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {
				// Same rule for the captcha clear button: hidden when the field is empty.
				if (s.toString().length() == 0) {
					deleteCaptchaButton.setVisibility(View.GONE);
				} else {
					deleteCaptchaButton.setVisibility(View.VISIBLE);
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

	// 点击邮箱快速注册
	final void register() {

		// The license check runs before the submitting check, so unticking the box shows its error
		// even while a request is pending.
		if (!licenseChecked) {
			UiHelper.showError(context, 2, 10002, 201010, "");
			return;
		}

		// The keyboard is hidden even when the checks below fail.
		UiHelper.hideSoftInput(context, accountEdit);
		UiHelper.hideSoftInput(context, passwordEdit);

		// 如果没在登录状态
		if (!submitting) {

			final String account = accountEdit.getText().toString();
			final String password = passwordEdit.getText().toString();

			// Each check returns false on bad input; these early returns leave submitting false,
			// so the user can correct the input and submit again.
			if (!UiHelper.isEmailValid(context,
					account)) {
				return;
			}

			if (!UiHelper.checkPassword(context, password)) {
				return;
			}

			// Captcha text is read only once a captcha has been asked for, and the token from
			// captchaInfo is sent only with non-empty text: no captchaInfo gives "" and "", while
			// captchaInfo with text "ab12" gives its sc and "ab12".
			String captchaText = captchaInfo != null ? captchaEdit.getText()
					.toString() : "";
			String captchaToken = captchaInfo == null || TextUtils.isEmpty(captchaText) ? ""
					: captchaInfo.sc;

			if (captchaInfo != null && !UiHelper.checkCaptcha(context, captchaText)) {
				return;
			}

			// Set before the dialog is shown. dialogListener clears it when the dialog is cancelled,
			// so the user can retry.
			submitting = true;

			// Show loading UI
			loadingDialog = UiHelper.showLoadingDialog(context, 2);
			loadingDialog.setDialogListener(dialogListener);

			// The task gets the application context, plus the client auth and looper from the
			// container, and reports back through registerCallback.
			RegisterTask task = new RegisterTask(context.getApplicationContext(),
					container.getClientAuth(), container.getLooper(), registerCallback);
			
			// The activation variant is chosen by the same flag that onSuccess checks, so both
			// sides agree on whether an activation page follows.
			if (container.isEmailTypeEnabled()) {
				task.registerWithEmailActive(account, password, captchaToken, captchaText);
			} else {
				task.register(account, password, captchaToken, captchaText);
			}
		}
	}
	
	/**
	 * 跳转到发送邮件界面
	 */
	final void goToEmailActive() {
		// Fills the activation page's address line before switching to it; the account and
		// password are saved through UiHelper, and reset() clears both again.
		TextView sendTo = (TextView)container.getRegisterEmailActiveView().findViewById(R.id.register_email_addr);
		sendTo.setText(accountEdit.getText());
		
		// 将注册帐号，密码暂存
		UiHelper.saveRegisterAccount(context, accountEdit.getText().toString());
		UiHelper.saveRegisterPassword(context, passwordEdit.getText().toString());
		
		container.showPage(5);
	}

	final void requestCaptcha() {
		if (!captchaRequested) {
			captchaRequested = true;

			CaptchaLoader captchaTask = new CaptchaLoader(context.getApplicationContext(),
					container.getClientAuth(), container.getLooper(), captchaCallback);
			captchaTask.request();
		}
	}

	private final void dismissErrorDialog() {
		UiHelper.dismissDialog(context, errorDialog);
	}

	/**
	 * Closes both dialogs and clears the saved account and password, using the dismissDialog
	 * overload that takes no context.
	 */
	public final void reset() {
		UiHelper.dismissDialog(loadingDialog);
		UiHelper.dismissDialog(errorDialog);
		UiHelper.saveRegisterAccount(context, "");
		UiHelper.saveRegisterPassword(context, "");
	}

	public final void dismissLoading() {
		UiHelper.dismissDialog(context, loadingDialog);
	}

	/**
	 * checkbox选中状态改变回调
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if(buttonView.getId() == R.id.register_email_auto_read_lisence) {
			// 如果checked，同意协议
			licenseChecked = isChecked;
		} 
	}
	
	/**
	 * 点击事件监听
	 */
	@Override
	public void onClick(View v) {
		// The last three ids belong to the error dialog built with this view as listener; its OK
		// button switches to page 0 and logs in with the trimmed typed account and the typed
		// password.
		int id = v.getId();
		if (id == R.id.register_email_click) {
			register();
		} else if (id == R.id.register_email_show_password) {
			// Flips the static flag for every instance, reapplies it, then puts the cursor back at
			// the end of the text.
			passwordVisible = !passwordVisible;
			updatePasswordVisibility();
			passwordEdit.setSelection(passwordEdit.getText().toString()
					.length());
		} else if (id == R.id.register_email_delete_password) {
			// Clearing the text also hides the clear button through the password watcher.
			passwordEdit.setText(null);
			UiHelper.requestFocus(passwordEdit);
			UiHelper.showSoftInput(context, passwordEdit);
		} else if (id == R.id.register_email_delete_captcha_btn) {
			captchaEdit.setText(null);
		} else if (id == R.id.register_email_captcha_imageView) {
			requestCaptcha();
		} else if (id == R.id.register_email_license) {
			UiHelper.showLicense(context);
		} else if (id == R.id.register_phone_button) {
			container.showPage(3);
		} else if (id == R.id.add_accounts_dialog_error_title_icon) {
			dismissErrorDialog();
		} else if (id == R.id.add_accounts_dialog_error_cancel_btn) {
			dismissErrorDialog();
		} else if (id == R.id.add_accounts_dialog_error_ok_btn) {
			dismissErrorDialog();
			container.showPage(0);
			((LoginView) container.getLoginView()).setAccount(accountEdit.getText().toString().trim());
			((LoginView) container.getLoginView()).setPsw(passwordEdit.getText().toString());
			((LoginView) container.getLoginView()).login();
		}
	}
	
	/**
	 * 设置容器
	 * @param container
	 */
	public final void setContainer(AccountContainer container) {
		// Must run after inflation, since accountEdit is assigned in onFinishInflate; it prefills
		// the account with the container's initial user.
		this.container = container;
		
		//恢复之前输入的邮箱帐号
		accountEdit.setText(this.container.getInitUser());
	}

}
