/*
 * First step of the find-password-by-mobile flow. It collects a phone number, validates it and
 * asks the server to send an SMS code, and the server result goes to FindPwdCallback.
 * showCaptchaPage prepares the captcha page and switches the container to page 7. A second button
 * opens another find-password path, seeded with the login page's account. setContainer must follow
 * inflation because it writes the initial user into phoneText.
 */
package com.qihoo360.accounts.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import com.qihoo360.accounts.R;
import com.qihoo360.accounts.api.task.QucRpc;
import com.qihoo360.accounts.internal.callback.RequestCallback;
import com.qihoo360.accounts.json.ApiResponse;
import com.qihoo360.accounts.base.util.DeviceInfo;
import com.qihoo360.accounts.base.util.TextUtil;
import com.qihoo360.accounts.ui.util.UiHelper;
import com.qihoo360.accounts.ui.util.PressFeedback;

/**
 * input mobile page
 */
public class FindPwdByMobileView extends LinearLayout implements
		View.OnClickListener {

	EditText phoneText;
	Button deleteButton;
	Context context;
	/**
	 * Set when a request starts; this class never clears it, so requestCaptcha returns early on
	 * every later call.
	 */
	boolean requesting;
	/** method String */
	private static String sendSmsMethod = "CommonAccount.sendSmsCode";
	/** loading dialog */
	private LoadingDialog dialog;
	private AccountContainer container;

	public FindPwdByMobileView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	final void showError(int type, int code, String message) {
		// For these two codes the server message is replaced with the local valid-phone text.
		if(code == 1105 || code == 1660){
			message = getResources().getString(R.string.qihoo_accounts_findpwd_valid_phone);
		}
		UiHelper.showError(context, 3, type,
					code,message );
	}

	final void showCaptchaPage(ApiResponse res) {
		View captchaView = container.getFindPwdByMobileCaptchaView();
		// Fills the captcha page: copies the phone into its label, raises its keyboard and starts
		// the code timer on its send button, then shows page 7.
		TextView phoneTextView = (TextView) captchaView
				.findViewById(R.id.findpwd_by_mobile_captcha_phone);
		phoneTextView.setText(phoneText.getText());
		EditText captchaText = (EditText) captchaView
				.findViewById(R.id.findpwd_by_mobile_captcha_text);
		Button sendButton = (Button) captchaView
				.findViewById(R.id.findpwd_by_mobile_captcha_send_click);
		UiHelper.showSoftInput(context, captchaText);
		UiHelper.startCodeTimer(context, sendButton);
		container.showPage(7);
	}
	private void initViews() {
		context = getContext();
		phoneText = (EditText) findViewById(R.id.findpwd_by_mobile_text);
		// keyListener is initialized as a field, so it is non-null here; onFinishInflate runs
		// after construction.
		phoneText.setOnKeyListener(keyListener);
		deleteButton = (Button) findViewById(R.id.findpwd_by_mobile_delete_tel);
		deleteButton.setOnClickListener(this);

		findViewById(R.id.findpwd_by_mobile_next).setOnClickListener(this);
		findViewById(R.id.findpwd_by_other_button).setOnClickListener(this);
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.qihoo_accounts_findpwd_by_mobile_layout);
		// A touch on the row focuses the phone field and raises the keyboard; returning false
		// leaves the event for other handlers.
		layout.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				if (action == MotionEvent.ACTION_DOWN) {
					phoneText.requestFocus();
					UiHelper.showSoftInput(context, phoneText);
				}
				return false;
			}
		});
		PressFeedback.applyPressFeedback(
				findViewById(R.id.findpwd_by_mobile_next), getResources()
						.getColor(R.color.qucmsec_click_mask));
		PressFeedback.applyPressFeedback(
				findViewById(R.id.findpwd_by_other_button), getResources()
						.getColor(R.color.qucmsec_click_mask));

	}
	private void addTextWatcher() {
		phoneText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// The delete button shows only while the field is non-empty.
				if (s.length() > 0) 
					deleteButton.setVisibility(View.VISIBLE);
				else 
					deleteButton.setVisibility(View.GONE);
				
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

	final void requestCaptcha() {
		UiHelper.hideSoftInput(context, phoneText);
		// The keyboard is hidden even when a request is already running.
		if (requesting) {
			return;
		}
		String phone = phoneText.getText().toString();
		// When UiHelper rejects the number, nothing is sent and requesting stays false, so the
		// user can edit and retry.
		boolean name = UiHelper.checkPhone(context,phone);
		if (name) {		    
			requesting = true;
			dialog = UiHelper.showLoadingDialog(
					context, 5);
			dialog.setDialogListener(captchaCallback);

			QucRpc rpc = new QucRpc(context.getApplicationContext(),
					container.getClientAuth(), container.getLooper(), requestCallback);
			ArrayList<NameValuePair> postParams = new ArrayList<NameValuePair>();
			// Requests the SMS code for the entered number; the captcha page later sends the same
			// parameters, reading the phone through getPhone.
			postParams.add(new BasicNameValuePair("account", phone));
			postParams.add(new BasicNameValuePair("condition", "1"));
			postParams.add(new BasicNameValuePair("mid", DeviceInfo.getMid(context)));
			rpc.request(sendSmsMethod, postParams,
					null, null);
		}
	}
	public final void dismissDialog() {
		UiHelper.dismissDialog(dialog);
	}
	private final DialogListener captchaCallback = new FindPwdMobileDialogListener(this);
	private final View.OnKeyListener keyListener = new FindPwdKeyListener(this);
	private final RequestCallback requestCallback = new FindPwdCallback(this);

	/**
	 * Read by the captcha page each time it sends a code.
	 */
	public String getPhone() {
		return phoneText.getText().toString();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.findpwd_by_mobile_next) {
			requestCaptcha();
		} else if (id == R.id.findpwd_by_mobile_delete_tel) {
			// Clearing also hides the delete button through the text watcher.
			phoneText.setText(null);
			UiHelper.requestFocus(phoneText);
			UiHelper.showSoftInput(context, phoneText);
		} else if(id == R.id.findpwd_by_other_button){
			// Prefers the login page's trimmed account; if that is empty, falls back to the
			// trimmed phone field.
			String account = ((LoginView)container.getLoginView()).getAccount().trim();
			if(TextUtils.isEmpty(account)){
				account = phoneText.getText().toString().trim();
			}
            UiHelper.openFindPwd(context, account);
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
		// phoneText is assigned in initViews, so this must run after inflation. The initial user
		// is copied in only when checkPhoneNumber returns 0 for it.
		if(TextUtil.checkPhoneNumber(this.container.getInitUser())==0){
			phoneText.setText(this.container.getInitUser());
		};
	}

	public void setPhone(String phone){
		phoneText.setText(phone);
	}
}
