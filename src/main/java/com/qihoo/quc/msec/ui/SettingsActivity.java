/*
 * Settings page with two rows: one opens UpdateTimeActivity, and the other opens whichever
 * gesture-password page fits the current state. The gesture row's status label is drawn from
 * GesturePwdPrefs in initViews and again in each onResume, so coming back from the set or modify
 * page shows the new state. Row clicks go through onClick, and finish adds a slide-down exit
 * animation.
 */
package com.qihoo.quc.msec.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.qihoo.quc.msec.R;
import com.qihoo.quc.msec.auth.GesturePwdPrefs;
import com.qihoo.quc.msec.util.UiUtils;
import com.qihoo360.accounts.ui.util.PressFeedback;

/**
 * 设置Activity
 *
 */
public class SettingsActivity extends Activity implements View.OnClickListener {
    private View timeRow;
    private View gestureRow;
    private TextView gestureStatus;

    private void initViews() {
        TextView titleText = (TextView) findViewById(R.id.qihoo_accounts_top_title);
        titleText.setText(R.string.title_activity_settings);
        // The back button has its own listener rather than going through this class's onClick.
        findViewById(R.id.qihoo_accounts_top_back).setOnClickListener(new SettingsBackListener(this));
        timeRow = findViewById(R.id.rl_settings_time);
        timeRow.setOnClickListener(this);
        gestureRow = findViewById(R.id.rl_settings_gestruePwd);
        gestureRow.setOnClickListener(this);
        gestureStatus = (TextView) findViewById(R.id.gesture_pwd_has_set);
        refreshGestureStatus();

        int maskColor = getResources().getColor(R.color.qucmsec_click_mask);
        PressFeedback.applyPressFeedback(timeRow, maskColor);
        PressFeedback.applyPressFeedback(gestureRow, maskColor);
    }

    /**
     * 设置手势密码已开启字样
     */
    private void refreshGestureStatus() {
        GesturePwdPrefs gesturePrefs = GesturePwdPrefs.getInstance();
        // When a password is set, the label is shown with the started text; when none is set, the
        // label is removed from the layout (GONE) and cleared.
        if (gesturePrefs.isPwdSet()) {
            gestureStatus.setVisibility(View.VISIBLE);
            gestureStatus.setText(R.string.gesture_pwd_has_start);
        } else {
            gestureStatus.setVisibility(View.GONE);
            gestureStatus.setText("");
        }
    }

    private void openGestureSettings() {
        // An existing gesture password leads to the modify page, and no password leads to the set
        // page.
        if (GesturePwdPrefs.getInstance().isPwdSet()) {
            startActivity(new Intent(this, ModifyGesturePwdActivity.class));
        } else {
            startActivity(new Intent(this, SetPasswordActivity.class));
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.main_close_enter, R.anim.slide_out_to_bottom);
    }

    @Override
    public void onClick(View view) {
        // Taps go through only when UiUtils.isFastClick returns false for the view id.
        if (!UiUtils.isFastClick(view.getId())) {
            switch (view.getId()) {
            case R.id.rl_settings_time:
                Intent intent = new Intent();
                // The intent is built with the application context, while startActivity is called
                // on this activity.
                intent.setClass(getApplicationContext(), UpdateTimeActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_settings_gestruePwd:
                openGestureSettings();
                break;
            default:
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshGestureStatus();
    }
}
