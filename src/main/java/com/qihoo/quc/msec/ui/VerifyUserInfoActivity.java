/*
 * Runs a verification flow of one or two steps, driven by the results its fragments report through
 * onResult. The first-page fragment is shown first and reports the list of step names. stepIndex
 * then moves from 0 to 1 to 2 as each step page is stacked on the content area, while verifyType
 * carries the vt value from one step to the next. When the last step reports a SecWayResponse, the
 * activity finishes with RESULT_OK if the response is trusted and RESULT_CANCELED otherwise.
 * stepIndex, the step list and verifyType are saved with the instance state so that a recreated
 * activity can go on.
 */
package com.qihoo.quc.msec.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.qihoo.quc.msec.BaseActivity;
import com.qihoo.quc.msec.R;
import com.qihoo.quc.msec.auth.AccountManager;
import com.qihoo.quc.msec.auth.SecWayResponse;
import com.qihoo.quc.msec.ui.fragment.AuthResultCallback;
import com.qihoo.quc.msec.ui.fragment.BindEmailFragment;
import com.qihoo.quc.msec.ui.fragment.VerifyFirstPageFragment;
import com.qihoo.quc.msec.ui.fragment.VerifyMobileFragment;

import java.util.ArrayList;

public class VerifyUserInfoActivity extends BaseActivity implements AuthResultCallback {
    private View stepView;
    private TextView step1Num;
    private TextView step2Num;
    private TextView step1Name;
    private TextView step2Name;
    private TextView backView;

    private ArrayList steps;
    private int stepIndex = 0;
    private String verifyType;
    private VerifyFirstPageFragment contentFragment;
    private VerifyArgs args;

    /**
     * Starts the flow for a result from the given fragment, so the result reaches that fragment
     * with requestCode. VerifyArgs packs the arguments and vt.
     */
    public static void launch(Fragment fragment, int requestCode, String zone, String mobile,
            String loginEmail, String secEmail, String vt) {
        Intent intent = new Intent(fragment.getActivity(), VerifyUserInfoActivity.class);
        intent.putExtras(VerifyArgs.newArgsWithVt(zone, mobile, loginEmail, secEmail, vt));
        fragment.startActivityForResult(intent, requestCode);
    }

    private void readArgs() {
        Bundle extras = getIntent().getExtras();
        args = new VerifyArgs();
        args.restore(extras);
        // The vt value passed in goes to the first step.
        verifyType = args.vt;
    }

    private void finishWithResult(SecWayResponse resp) {
        if (resp.isTrust()) {
            setResult(Activity.RESULT_OK);
            this.finish();
        } else {
            setResult(Activity.RESULT_CANCELED);
            this.finish();
        }
    }

    /**
     * Step 1 marks only the first indicator, and any other value marks both. Selection is only
     * ever set to true here.
     */
    private void setStep(int step) {
        if (step == 1) {
            step1Num.setSelected(true);
            step1Name.setSelected(true);
        } else {
            step1Num.setSelected(true);
            step2Num.setSelected(true);
            step1Name.setSelected(true);
            step2Name.setSelected(true);
        }
    }

    private void initViews() {
        stepView = findViewById(R.id.step_view);
        step1Num = (TextView) findViewById(R.id.step1_item_num);
        step2Num = (TextView) findViewById(R.id.step2_item_num);
        step1Name = (TextView) findViewById(R.id.step1_item_name);
        step2Name = (TextView) findViewById(R.id.step2_item_name);
        backView = (TextView) findViewById(R.id.verify_top_back);
        backView.setOnClickListener(new VerifyBackListener(this));
        setStep(1);
        // The step indicator stays hidden until a step list with at least two entries is known.
        stepView.setVisibility(View.GONE);
        // The first page is built only once. It is added only to an empty content: a recreated
        // activity gets it, and any step pages over it, back from the fragment manager.
        if (contentFragment == null) {
            contentFragment = VerifyFirstPageFragment.newInstance(args.getZone(), args.getMobile(),
                    args.getLoginEmail(), args.getSecEmail());
        }
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_content) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_content, contentFragment).commit();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_user_info);
        readArgs();
        initViews();
        // Recreated: the restored pages go on from the saved step, with its indicator.
        if (savedInstanceState != null) {
            // The restored vt replaces the one from the intent, since the first step's response
            // may have changed it.
            stepIndex = savedInstanceState.getInt("stepIndex");
            steps = savedInstanceState.getStringArrayList("steps");
            verifyType = savedInstanceState.getString("userName");
            // For example, a saved stepIndex of 2 with two steps shows the indicator with both
            // steps marked, while a one-step flow keeps it hidden.
            if (stepIndex > 0 && steps.size() >= 2) {
                stepView.setVisibility(View.VISIBLE);
                setStep(stepIndex);
            }
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("stepIndex", stepIndex);
        outState.putStringArrayList("steps", steps);
        // verifyType is stored under the key userName, which is the key onCreate reads it back
        // from.
        outState.putString("userName", verifyType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResult(Object... responses) {
        if (stepIndex == 0) {
            // At step 0 the payload is the list of step names reported by the first page.
            steps = (ArrayList) responses[0];
            if (steps.size() >= 2) {
                stepView.setVisibility(View.VISIBLE);
                setStep(1);
            } else {
                stepView.setVisibility(View.GONE);
            }
            String btnStr = getString(R.string.bind_next);
            // The button reads bind_next when another step follows and complete when this is the
            // only step.
            if(steps.size()==1){
                btnStr = getString(R.string.complete);
            }

            // The first step picks its page by name: secMobile gives the mobile page, loginEmail
            // gives the login-email page with the front user's loginemail, and any other name
            // gives the secure-email page with secemail. Pages are added, not replaced, so they
            // stack over the first page.
            if (((String) steps.get(0)).equals("secMobile")) {
                getSupportFragmentManager()
                        .beginTransaction()
                        .add(R.id.fragment_content,
                                VerifyMobileFragment.newInstance(btnStr, verifyType)).commit();
            } else if (((String) steps.get(0)).equals("loginEmail")) {
                BindEmailFragment fragment = BindEmailFragment.newLoginEmailFragment(AccountManager
                        .getInstance().getFrontUserObject().getValue("loginemail"), btnStr, verifyType);
                getSupportFragmentManager().beginTransaction().add(R.id.fragment_content, fragment)
                        .commit();
            } else {
                BindEmailFragment fragment = BindEmailFragment.newSecEmailFragment(AccountManager
                        .getInstance().getFrontUserObject().getValue("secemail"), btnStr, verifyType);
                getSupportFragmentManager().beginTransaction().add(R.id.fragment_content, fragment)
                        .commit();
            }
            stepIndex++;
        } else if (stepIndex == 1) {
            // From here on, each payload is the SecWayResponse of the step just completed, and its
            // vt is kept for the next page.
            SecWayResponse resp = (SecWayResponse) responses[0];
            verifyType = resp.getVt();
            // A one-step flow ends here, with its only response deciding the result.
            if(steps.size()==1){
                finishWithResult(resp);
                return;
            }
            setStep(2);
            String btnStr = getString(R.string.complete);
            // The second step has only two outcomes: the login-email page for loginEmail, or the
            // secure-email page for any other name.
            if (((String) steps.get(1)).equals("loginEmail")) {
                BindEmailFragment fragment = BindEmailFragment.newLoginEmailFragment(AccountManager
                        .getInstance().getFrontUserObject().getValue("loginemail"), btnStr, verifyType);
                getSupportFragmentManager().beginTransaction().add(R.id.fragment_content, fragment)
                        .commit();
            } else {
                BindEmailFragment fragment = BindEmailFragment.newSecEmailFragment(AccountManager
                        .getInstance().getFrontUserObject().getValue("secemail"), btnStr, verifyType);
                getSupportFragmentManager().beginTransaction().add(R.id.fragment_content, fragment)
                        .commit();
            }
            stepIndex++;
        } else {
            // At stepIndex 2 the second step's response ends the flow. For example, steps
            // [secMobile, loginEmail] show the mobile page, then the login-email page, then
            // finish.
            SecWayResponse resp = (SecWayResponse) responses[0];
            finishWithResult(resp);
        }
    }

}
