/*
 * Gesture-password unlock screen. It wires LocusPasswordView to GesturePwdListener and the
 * forget-password link to GesturePwdClickListener. If the stored try count is already below zero,
 * the screen shows a red warning and goes straight on to navigateAfterUnlock. A static instance
 * reference lets finishInstance close the screen from elsewhere. A Timer schedules delayed
 * GesturePwdTimerTask work and is cancelled in onDestroy.
 */
package com.qihoo.quc.msec.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.qihoo.quc.msec.R;
import com.qihoo.quc.msec.SystemApplication;
import com.qihoo.quc.msec.auth.AccountManager;
import com.qihoo.quc.msec.auth.AccountStore;
import com.qihoo.quc.msec.auth.GesturePwdPrefs;
import com.qihoo.quc.msec.ui.widget.LocusPasswordView;

import java.util.Timer;
import java.util.TimerTask;

public class GesturePwdActivity extends Activity {
    LocusPasswordView locusView;
    TextView toastView;
    private TextView forgetPwdView;
    /**
     * Gesture tries left, read from the stored count on each wrong gesture.
     */
    int remainingTries = 0;

    /**
     * Set in onCreate, and cleared in onDestroy only if it still points to this instance, so a
     * newer instance is not lost.
     */
    private static GesturePwdActivity instance = null;
    /**
     * One timer per activity; once onDestroy cancels it, nothing more can be scheduled on it.
     */
    private Timer timer = new Timer(); // 设置定时器
    private TimerTask timerTask = null;

    private AccountStore userConfig = AccountManager.getInstance().getFrontUserObject();
    /**
     * Resolved through the application's resources when the activity is constructed.
     */
    String toastText = SystemApplication.getInstance().getResources().getString(R.string.gesture_pwd_toast);

    public static void finishInstance() {
        if (instance != null && !instance.isFinishing()) {
            instance.finish();
        }
    }

    /**
     * A delay above 1 ms schedules GesturePwdTimerTask on the timer's background thread. For
     * example, 500 waits half a second, while 0 or 1 clears the drawn pattern at once on the
     * calling thread.
     */
    final void lockAfterDelay(long time) {

        if (time > 1) {
            timerTask = new GesturePwdTimerTask(this);
            timer.schedule(timerTask, time);
        } else {
            locusView.clearPassword();
        }
    }

    private void initViews() {
        setContentView(R.layout.activity_gesture_pwd);
        toastView = (TextView) findViewById(R.id.login_toast);
        forgetPwdView = (TextView) findViewById(R.id.forget_pwd);

        locusView = (LocusPasswordView) findViewById(R.id.mLocusPassWordView);

        // A negative stored count means the tries are used up: the warning is shown in red, the
        // pattern is cleared and the user moves on right away.
        if (GesturePwdPrefs.getInstance().getPwdCount() < 0) {
            toastView.setText(toastText);
            toastView.setTextColor(getResources().getColor(R.color.red));
            locusView.clearPassword();
            navigateAfterUnlock();
        }

    }

    private void bindListeners() {
        locusView.setOnCompleteListener(new GesturePwdListener(this));
        forgetPwdView.setOnClickListener(new GesturePwdClickListener(this));
    }

    /**
     * Without a bound app, the gesture prefs are cleared and the main screen opens with
     * FLAG_ACTIVITY_CLEAR_TOP. Otherwise PwdConfirmActivity opens. This screen does not finish
     * itself in either case.
     */
    final void navigateAfterUnlock() {
        if (!userConfig.isAppBind()) {
            GesturePwdPrefs.getInstance().clear();
            Intent intent = new Intent().setClass(getApplicationContext(), QucmsecMainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            startActivity(new Intent().setClass(getApplicationContext(), PwdConfirmActivity.class));
        }
    }


    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before initViews, because initViews may already navigate away.
        instance = this;
        initViews();
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        timer.cancel();
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
