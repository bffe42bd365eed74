/*
 * Hosts gesture-password setup, either as a plain page or as part of a guide. Intent extras choose
 * the mode: guide mode hides the back button and shows a next button, and isChanged switches the
 * title to the modify wording. Pattern input goes from LocusPasswordView to PasswordInputListener.
 * checkPasswordMatch compares the two entries, and scheduleFinish either leaves at once or leaves
 * after a delay on the page's Timer.
 */
package com.qihoo.quc.msec.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.qihoo.quc.msec.R;
import com.qihoo.quc.msec.ui.widget.LocusPasswordView;
import com.qihoo.quc.msec.util.UiUtils;
import com.qihoo.quc.msec.util.validation.PasswordValidator;

import java.util.Timer;
import java.util.TimerTask;

public class SetPasswordActivity extends Activity implements View.OnClickListener {
    /**
     * This is a count of milliseconds when passed to scheduleFinish, which hands the delay to
     * Timer.schedule.
     */
    public static final int DELAY_MILLIS = 1000;

    LocusPasswordView locusView;
    String firstPassword;
    String confirmPassword;
    Boolean passwordSet = false;
    TextView firstHint;

    private TextView titleView;
    private Button nextButton;

    private Timer timer = new Timer();
    private TimerTask timerTask = null;
    private boolean isGuide = false;

    /**
     * 是否是修改
     */
    private boolean isChanged = false;

    private void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        // With no extras, isGuide is false and isChanged keeps its default of false.
        if (extras != null) {
            isGuide = extras.getBoolean("guide", false);
            isChanged = extras.getBoolean("isChanged",false);
        } else {
            isGuide = false;
        }
    }

    final void scheduleFinish(long delay) {
        // Only a delay above 1 ms is scheduled: DELAY_MILLIS (1000) goes to the timer, while 0 or
        // 1 leaves the page right away.
        if (delay > 1) {
            timerTask = new ResendTimerTask(this);
            timer.schedule(timerTask, delay);
        } else {
            exitPage();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling drops any pending finish task so it cannot run after the page is gone; the
        // Timer accepts no new tasks after this.
        timer.cancel();
        super.onDestroy();
    }

    private void initViews() {
        View backButton = findViewById(R.id.qihoo_accounts_top_back);
        backButton.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.qihoo_accounts_top_title);
        if(isChanged){
            titleView.setText(R.string.pwd_modify);
        }else {
            titleView.setText(R.string.set_pwd_title);
        }
        nextButton = (Button) findViewById(R.id.qihoo_accounts_next);
        if (isGuide) {
            backButton.setVisibility(View.GONE);
            nextButton.setVisibility(View.VISIBLE);
            nextButton.setOnClickListener(this);
        } else {
            backButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.GONE);
        }
        firstHint = (TextView) findViewById(R.id.tv_first);
        firstHint.setText(R.string.set_pwd_first);

        locusView = (LocusPasswordView) findViewById(R.id.mLocusPassWordView);
        locusView.setOnCompleteListener(new PasswordInputListener(this));
    }

    /**
     * 退出该页面
     */
    final void exitPage() {
        if (isGuide) {
            // In guide mode the main page is opened before this one closes.
            startActivity(new Intent(this, QucmsecMainActivity.class));
        }
        finish();
    }

    /**
     * 校验两个密码是否一致，及是否符合规则
     *
     * @param firstPwd
     *            第一次输入密码
     * @param confirmPwd
     *            第二次输入密码
     * @return 是否符合规则
     */
    public boolean checkPasswordMatch(String firstPwd, String confirmPwd) {
        // Returns true only when both entries pass PasswordValidator and are equal, so two equal
        // but invalid patterns give false.
        if (PasswordValidator.isValid(confirmPwd) && PasswordValidator.isValid(firstPwd) && confirmPwd.equals(firstPwd)) {
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        if (!UiUtils.isFastClick(view.getId())) {
            switch (view.getId()) {
            case R.id.qihoo_accounts_top_back:
                finish();
                break;
            case R.id.qihoo_accounts_next:
                // 使用完毕后finish本页面
                exitPage();
                finish();
                break;
            default:
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setpassword);
        readIntentExtras();
        initViews();
    }
}
