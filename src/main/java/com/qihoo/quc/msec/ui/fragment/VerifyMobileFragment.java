/*
 * Screen that verifies the user with an SMS code sent to the account's secure mobile. newInstance
 * stores the submit button label and a verify type as arguments. onCreateView inflates and binds
 * the views. onViewCreated reads the arguments, loads the front user's AccountStore and builds a
 * CaptchaPresenter, which sends the first code at once. When a submitted code passes the
 * presenter's check, onCodeSent starts a VerifyMobileTask, which reads apiClient, verifyType and
 * loadingDialog from this fragment. onDestroy closes the presenter's sending dialog and the task's
 * loading dialog.
 */
package com.qihoo.quc.msec.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.qihoo.quc.msec.BaseFragment;
import com.qihoo.quc.msec.R;
import com.qihoo.quc.msec.auth.AccountManager;
import com.qihoo.quc.msec.auth.AccountProxy;
import com.qihoo.quc.msec.auth.AccountStore;
import com.qihoo.quc.msec.ui.fragment.captcha.CaptchaCallback;
import com.qihoo.quc.msec.ui.fragment.captcha.CaptchaPresenter;
import com.qihoo.quc.msec.util.UiUtils;
import com.qihoo360.accounts.ui.util.PressFeedback;

public class VerifyMobileFragment extends BaseFragment implements CaptchaCallback {
    private static final String KEY_VERIFY_TYPE = "vt";
    private static final String KEY_NEXT_STEP = "nextStep";
    private TextView mobileNoView;
    EditText captchaText;
    private Button sendButton;
    private Button deleteButton;
    private Button submitButton;

    private String secMobile;
    private CaptchaPresenter captchaPresenter;
    private AccountStore userInfo;
    String verifyType;
    private String nextStep;
    AccountProxy apiClient;
    Dialog loadingDialog;


    /**
     * Both values go into the arguments bundle, so they are kept when the fragment is recreated.
     * onViewCreated reads them back: nextStep becomes the submit button's text and verifyType is
     * sent with the check request.
     */
    public static  VerifyMobileFragment newInstance(String nextStep, String verifyType){
        VerifyMobileFragment mobileFragment = new VerifyMobileFragment();

        Bundle bundle = new Bundle();
        bundle.putString(KEY_NEXT_STEP, nextStep);
        bundle.putString(KEY_VERIFY_TYPE, verifyType);

        mobileFragment.setArguments(bundle);

        return mobileFragment;
    }

    /**
     * Reads the "secmobile" value from the account store, so userInfo must already be set. The
     * presenter shows that number masked, wires the buttons and starts sending a code through its
     * own background task.
     */
    private void initCaptcha () {
        secMobile = userInfo.getValue("secmobile");
        captchaPresenter = new CaptchaPresenter(getActivity(),
                mobileNoView, captchaText,
                sendButton, deleteButton,
                submitButton, secMobile);
        captchaPresenter.setCallback(this);
        captchaPresenter.sendCaptcha();
    }

    private void bindViews() {
        mobileNoView = (TextView) findView(R.id.tv_mobileno);
        captchaText = (EditText) findView(R.id.captcha_text);
        deleteButton = (Button) findView(R.id.captcha_delete);
        sendButton = (Button) findView(R.id.captcha_send_click);
        submitButton = (Button) findView(R.id.bt_submit);
        // Both clickable buttons get the same press mask colour, taken from resources.
        PressFeedback.applyPressFeedbackRecursive(submitButton, getResources().getColor(R.color.qucmsec_click_mask));
        PressFeedback.applyPressFeedbackRecursive(sendButton, getResources().getColor(R.color.qucmsec_click_mask));

    }

    @Override
    public void onCodeSent(String code) {
        // The trimmed code that passed the input check is the one sent.
        new VerifyMobileTask(this).execute(code);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is kept for the fragment's life. The first call inflates and binds it.
        // Later calls detach it from its old parent, because an Android view can have only one
        // parent and must be free before it is returned to be added again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_verify_mobile,
                    container, false);
            bindViews();
        } else {
            ViewParent parent = rootView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(rootView);
            }
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both dialogs are closed here so neither outlives the screen. The presenter holds its
        // sending dialog; the fragment holds the loading dialog that the verify task opens.
        captchaPresenter.dismissDialog();
        UiUtils.dismissDialog(loadingDialog);
    }

    @Override
    public void onViewCreated(View view,
                              Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new client is made each time the view is created. VerifyMobileTask reads this field
        // when it sends the code.
        apiClient = new AccountProxy();
        verifyType = getArguments().getString(KEY_VERIFY_TYPE);
        nextStep = getArguments().getString(KEY_NEXT_STEP);
        submitButton.setText(nextStep);
        userInfo = AccountManager.getInstance().getFrontUserObject();
        // Must run after bindViews and after userInfo is set, because the presenter takes the
        // bound views and the secure mobile. It also sends the first code right away. Made once:
        // a recreated view reuses the same bound views, which the presenter still serves.
        if (captchaPresenter == null) {
            initCaptcha();
        }
    }
}
