/*
 * Gesture-password management screen with two actions. One changes the gesture password by opening
 * SetPasswordActivity with a change flag; the other deletes it by resetting the stored password
 * through GesturePwdPrefs. All clicks go through one onClick, which first drops taps that are
 * flagged as too fast.
 */
package com.qihoo.quc.msec.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.qihoo.quc.msec.R;
import com.qihoo.quc.msec.auth.GesturePwdPrefs;
import com.qihoo.quc.msec.util.UiUtils;
import com.qihoo360.accounts.ui.util.PressFeedback;

public class ModifyGesturePwdActivity extends Activity implements View.OnClickListener {
    private TextView titleView;
    private Button modifyButton;
    private Button deleteButton;

    private void initViews() {
        findViewById(R.id.qihoo_accounts_top_back).setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.qihoo_accounts_top_title);
        titleView.setText(R.string.gestrue_pwd);
        modifyButton = (Button) findViewById(R.id.bt_pwd_modify);
        modifyButton.setOnClickListener(this);
        deleteButton = (Button) findViewById(R.id.bt_pwd_del);
        deleteButton.setOnClickListener(this);
        int color = getResources().getColor(R.color.qucmsec_click_mask);
        PressFeedback.applyPressFeedback(modifyButton, color);
        PressFeedback.applyPressFeedback(deleteButton, color);
    }

    @Override
    public void onClick(View v) {
        // Taps that UiUtils.isFastClick flags for this view id are dropped before any action runs.
        if (UiUtils.isFastClick(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.qihoo_accounts_top_back:
                finish();
                break;
            case R.id.bt_pwd_modify: {
                Intent intent = new Intent();
                intent.setClass(ModifyGesturePwdActivity.this, SetPasswordActivity.class);
                // The change screen is started with the boolean extra "isChanged" set to true, and
                // this screen stays open beneath it.
                intent.putExtra("isChanged", true);
                startActivity(intent);
                break;
            }
            case R.id.bt_pwd_del:
                // Deleting resets both the stored password and the set flag, then confirms with a
                // toast and closes. Both writes go together so the stored value and the flag stay
                // consistent.
                GesturePwdPrefs.getInstance().setPassword("");
                GesturePwdPrefs.getInstance().setPwdSet(false);
                Toast.makeText(getApplicationContext(), getResources().getText(R.string.pwd_del_suc),
                    Toast.LENGTH_SHORT).show();
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password);
        initViews();
    }
}
