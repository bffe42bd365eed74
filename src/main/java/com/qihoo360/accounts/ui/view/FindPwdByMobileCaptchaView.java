/*
 * Second step of the find-password-by-mobile flow. It shows the SMS code input, lets the user
 * request a code for the phone typed on the first page, and checks the typed code before moving
 * the container to page 8. onFinishInflate wires the child views, and setContainer must be called
 * before any click reaches sendCaptcha or verifyCaptcha, since both use the container. Server
 * results and dialog events come back through helper listener objects built with a reference to
 * this view.
 */
package com.qihoo360.accounts.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import com.qihoo360.accounts.R;
import com.qihoo360.accounts.api.task.QucRpc;
import com.qihoo360.accounts.internal.callback.RequestCallback;
import com.qihoo360.accounts.base.util.DeviceInfo;
import com.qihoo360.accounts.ui.util.UiHelper;
import com.qihoo360.accounts.ui.util.PressFeedback;

/**
 * input captcha
 */
public class FindPwdByMobileCaptchaView extends LinearLayout implements
		View.OnClickListener {

	EditText captchaText;
	Button sendButton;
	Button deleteButton;
	Context context;
	/** method string */
	private static String sendSmsMethod = "CommonAccount.sendSmsCode";
	private AccountContainer container;
	/** loading dialog */
	private LoadingDialog dialog;
	/**
	 * Guards sendCaptcha against repeated sends; this class sets it on the first send and never
	 * clears it.
	 */
	boolean captchaSent;

	public FindPwdByMobileCaptchaView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	final void showError(int type, int code, String message) {
		UiHelper.showError(context, 4, type,
				code, message);
	}

	private void initViews() {
		context = getContext();
		captchaText = (EditText) findViewById(R.id.findpwd_by_mobile_captcha_text);
		// keyListener is a field initializer, so it already exists here, because initViews runs
		// from onFinishInflate after construction.
		captchaText.setOnKeyListener(keyListener);
		deleteButton = (Button) findViewById(R.id.findpwd_by_mobile_captcha_delete);
		sendButton = (Button) findViewById(R.id.findpwd_by_mobile_captcha_send_click);
		deleteButton.setOnClickListener(this);
		findViewById(R.id.findpwd_by_mobile_captcha_commit).setOnClickListener(
				this);
		findViewById(R.id.findpwd_by_mobile_captcha_send_click)
				.setOnClickListener(this);

		RelativeLayout layout = (RelativeLayout) findViewById(R.id.qihoo_accounts_reg_down_sms_captcha_layout);
		// Touching anywhere on the input row focuses the code field and raises the keyboard;
		// returning false lets the event continue to other handlers.
		layout.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				if (action == MotionEvent.ACTION_DOWN) {
					captchaText.requestFocus();
					UiHelper.showSoftInput(context, captchaText);
				}
				return false;
			}
		});
		// Only the send and commit buttons get the pressed tint; the delete button keeps its
		// background.
		PressFeedback.applyPressFeedback(
				findViewById(R.id.findpwd_by_mobile_captcha_send_click), getResources()
						.getColor(R.color.qucmsec_click_mask));
		PressFeedback.applyPressFeedback(
				findViewById(R.id.findpwd_by_mobile_captcha_commit), getResources()
						.getColor(R.color.qucmsec_click_mask));
	}

	private void addTextWatcher() {
		captchaText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// The delete button is visible only while the field holds at least one character.
				if (s.length() > 0) {
					deleteButton.setVisibility(View.VISIBLE);
				} else {
					deleteButton.setVisibility(View.GONE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	final void verifyCaptcha() {
		UiHelper.hideSoftInput(context, captchaText);
		String captcha = captchaText.getText().toString();
		// Here the code is only checked by UiHelper; page 8 is shown when the check passes and
		// nothing is sent to the server.
		if (UiHelper.checkCaptcha(context, captcha)) {
			container.showPage(8);
		}
	}
	private void sendCaptcha() {
		UiHelper.hideSoftInput(context, captchaText);
		if (!captchaSent) {
			// The flag is set before the dialog and request, so a second tap while the request
			// runs returns at once.
			captchaSent = true;
			dialog = UiHelper.showLoadingDialog(
					context, 4);
			dialog.setDialogListener(dialogListener);
			// The phone is read from the first page at send time, so it matches whatever that
			// field holds now.
			String account = ((FindPwdByMobileView) container.getFindPwdByMobileView()).getPhone();
			QucRpc rpc = new QucRpc(context.getApplicationContext(),
					container.getClientAuth(), container.getLooper(), requestCallback);
			ArrayList<NameValuePair> postParams = new ArrayList<NameValuePair>();
			postParams.add(new BasicNameValuePair("account", account));
			// Uses the same method and parameters as the first page's request, so the code goes to
			// the same account.
			postParams.add(new BasicNameValuePair("condition", "1"));
			postParams.add(new BasicNameValuePair("mid", DeviceInfo.getMid(context)));
			rpc.request(sendSmsMethod, postParams,
					null, null);
		}
	}
	private final DialogListener dialogListener = new FindPwdCaptchaDialogListener(this);
	public final void dismissDialog() {
		UiHelper.dismissDialog(dialog);
	}
	private final View.OnKeyListener keyListener = new FindPwdCaptchaKeyListener(this);
	private final RequestCallback requestCallback = new FindPwdCaptchaCallback(this);

	public String getCaptcha() {
		return captchaText.getText().toString();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.findpwd_by_mobile_captcha_delete) {
			// Clearing the text also hides the delete button through the text watcher.
			captchaText.setText(null);
			UiHelper.requestFocus(captchaText);
			UiHelper.showSoftInput(context, captchaText);
		} else if (id == R.id.findpwd_by_mobile_captcha_commit) {
			verifyCaptcha();
		} else if (id == R.id.findpwd_by_mobile_captcha_send_click) {
			sendCaptcha();
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		initViews();
		addTextWatcher();
	}

	public final void setContainer(AccountContainer container) {
		this.container = container;
	}
}
