/*
 * Last page of password recovery by phone. It takes a new password, checks it, and posts it to
 * CommonAccount.findAccountPwd together with the phone from FindPwdByMobileView and the SMS code
 * from FindPwdByMobileCaptchaView. The container must be set first, because the RPC settings, the
 * other pages and page switching all come from it. The requesting flag and a loading dialog block
 * double submits. The reply goes to requestCallback, and showSuccess fills the login page with the
 * phone and the new password before switching to it.
 */
package com.qihoo360.accounts.ui.view;

import android.content.Context;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import com.qihoo360.accounts.R;
import com.qihoo360.accounts.api.task.QucRpc;
import com.qihoo360.accounts.common.util.Md5Util;
import com.qihoo360.accounts.internal.callback.RequestCallback;
import com.qihoo360.accounts.json.ApiResponse;
import com.qihoo360.accounts.ui.util.UiHelper;

/**
 * save new password page: the phone from the first page, the code from the second and the new
 * password go to the server, then the login page opens with them.
 */
public class FindPwdByMobileSavePwdView extends LinearLayout implements View.OnClickListener {

	EditText passwordEdit;
	private Button deleteButton;
	private ImageView showPasswordButton;
	Context context;
	/**
	 * While true, submit returns without sending again; submit sets it when a request starts.
	 */
	boolean requesting;
	/** method string */
	private static String findPwdMethod = "CommonAccount.findAccountPwd";
	/**
	 * Static, so the show or hide choice is shared by every instance of this page for as long as
	 * the process lives.
	 */
	private static boolean passwordVisible = false;
	/** loading dialog */
	private LoadingDialog dialog;
	private AccountContainer container;
	/**
	 * These are created along with the view and hold a reference to it, so they already exist when
	 * initViews wires them.
	 */
	private final DialogListener dismissListener = new FindPwdSavePwdDismissListener(this);
	private final View.OnKeyListener keyListener = new FindPwdSavePwdKeyListener(this);
	private final RequestCallback requestCallback = new FindPwdSavePwdCallback(this);

	public FindPwdByMobileSavePwdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	final void showError(int type, int code, String message) {
		UiHelper.showError(context, 3, type, code, message);
	}

	/**
	 * The login page gets the phone and the new password.
	 */
	final void showSuccess(ApiResponse res) {
		// The casts assume the container returns a LoginView and a FindPwdByMobileView. The phone
		// comes from the first recovery page, so the login field gets the same account that was
		// reset.
		LoginView loginView = (LoginView) container.getLoginView();
		loginView.setAccount(((FindPwdByMobileView) container.getFindPwdByMobileView()).getPhone());
		loginView.setPsw(passwordEdit.getText().toString());
		container.showPage(0);
	}

	private void initViews() {
		context = getContext();
		passwordEdit = (EditText) findViewById(R.id.findpwd_by_mobile_savePwd_passwd_input);
		passwordEdit.setOnKeyListener(keyListener);
		deleteButton = (Button) findViewById(R.id.findpwd_by_mobile_savePwd_delete_password);
		deleteButton.setOnClickListener(this);
		showPasswordButton = (ImageView) findViewById(R.id.findpwd_by_mobile_savePwd_show_password);
		showPasswordButton.setOnClickListener(this);
		findViewById(R.id.findpwd_by_mobile_savePwd_click).setOnClickListener(this);
		((RelativeLayout) findViewById(R.id.findpwd_by_mobile_savePwd_psw_layout))
				.setOnTouchListener(new FindPwdSavePwdTouchListener(this));
		// Applies the shared visibility flag at inflation, so a page opened after the user chose
		// to show passwords starts unmasked.
		updatePasswordVisibility();
		passwordEdit.addTextChangedListener(new PasswordTextWatcher(deleteButton));
	}

	private void updatePasswordVisibility() {
		if (passwordVisible) {
			passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			showPasswordButton.setBackgroundResource(R.drawable.password_shown);
		} else {
			passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
			showPasswordButton.setBackgroundResource(R.drawable.password_hidden);
		}
	}

	final void submit() {
		// The keyboard is hidden before the busy check, so it closes even when a request is
		// already running.
		UiHelper.hideSoftInput(context, passwordEdit);
		if (requesting) {
			return;
		}
		String password = passwordEdit.getText().toString();
		// If UiHelper rejects the password, nothing is sent and requesting stays false, so the
		// user can correct the password and try again.
		if (UiHelper.checkPassword(context, password)) {
			requesting = true;
			dialog = UiHelper.showLoadingDialog(context, 3);
			// LoadingDialog.cancel reports to this listener, so a back press during the request
			// reaches dismissListener.
			dialog.setDialogListener(dismissListener);
			// The container supplies the client auth and the looper, and the RPC gets the
			// application context rather than this view's context.
			QucRpc rpc = new QucRpc(context.getApplicationContext(),
					container.getClientAuth(), container.getLooper(), requestCallback);
			ArrayList<NameValuePair> postParams = new ArrayList<NameValuePair>();
			postParams.add(new BasicNameValuePair("account",
					((FindPwdByMobileView) container.getFindPwdByMobileView()).getPhone()));
			postParams.add(new BasicNameValuePair("smscode",
					((FindPwdByMobileCaptchaView) container.getFindPwdByMobileCaptchaView()).getCaptcha()));
			// The password is sent only as its MD5 hash, under newpwd.
			postParams.add(new BasicNameValuePair("newpwd", Md5Util.md5(password)));
			rpc.request(findPwdMethod, postParams, null, null);
		}
	}

	public final void dismissDialog() {
		UiHelper.dismissDialog(dialog);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.findpwd_by_mobile_savePwd_click) {
			submit();
		} else if (id == R.id.findpwd_by_mobile_savePwd_delete_password) {
			// After clearing, focus and the keyboard stay on the field so the user can type again
			// at once.
			passwordEdit.setText(null);
			UiHelper.requestFocus(passwordEdit);
			UiHelper.showSoftInput(context, passwordEdit);
		} else if (id == R.id.findpwd_by_mobile_savePwd_show_password) {
			// Flipping the static flag changes the setting for every instance, not only this one.
			passwordVisible = !passwordVisible;
			updatePasswordVisibility();
			// Puts the cursor back at the end of the text after the transformation changes.
			passwordEdit.setSelection(passwordEdit.getText().toString().length());
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Child views can be found only after inflation has finished, so initViews must run here.
		initViews();
	}

	public final void setContainer(AccountContainer container) {
		// Must be called before submit or showSuccess can run, because both read the container.
		this.container = container;
	}
}
