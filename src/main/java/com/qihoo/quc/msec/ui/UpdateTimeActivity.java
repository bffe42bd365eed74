/*
 * Shows the time and date held for the front user and lets the user start a sync through
 * UpdateTimeTask. The AccountStore is taken when the activity object is constructed, before
 * onCreate runs, and refreshTime formats its current server time into the two labels. syncTime
 * will not start a second task while the syncing flag is set, and it shows a loading dialog that
 * onDestroy dismisses.
 */
package com.qihoo.quc.msec.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.qihoo.quc.msec.R;
import com.qihoo.quc.msec.auth.AccountManager;
import com.qihoo.quc.msec.auth.AccountStore;
import com.qihoo.quc.msec.util.UiUtils;
import com.qihoo360.accounts.ui.util.PressFeedback;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 更新时间界面
 *
 */
public class UpdateTimeActivity extends Activity implements View.OnClickListener {
    private TextView titleView;
    private TextView timeText;
    private TextView dateText;
    Dialog progressDialog;
    /**
     * Both formats use the device's default locale and time zone.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
    boolean syncing = false;
    Context context = this;
    AccountStore userInfo = AccountManager.getInstance().getFrontUserObject();

    private void initViews() {
        findViewById(R.id.bt_uptime_auto).setOnClickListener(this);
        findViewById(R.id.qihoo_accounts_top_back).setOnClickListener(this);
        PressFeedback.applyPressFeedback(findViewById(R.id.bt_uptime_auto),
                getResources().getColor(R.color.qucmsec_click_mask));
        titleView = (TextView) findViewById(R.id.qihoo_accounts_top_title);
        titleView.setText(R.string.title_activity_update_time);
        timeText = (TextView) findViewById(R.id.tv_uptime_time);
        dateText = (TextView) findViewById(R.id.tv_uptime_date);
        refreshTime();
    }

    final void refreshTime() {
        // The server time is taken as seconds and scaled to milliseconds. The 1000L factor makes
        // the product a long, so 1,700,000,000 s becomes 1,700,000,000,000 ms without int
        // overflow. Each label reads the time separately.
        timeText.setText(timeFormat.format(new Date(userInfo.getCurrentServerTime() * 1000L)));
        dateText.setText(dateFormat.format(new Date(userInfo.getCurrentServerTime() * 1000L)));
    }

    private void syncTime() {
        if (!syncing) {
            // The flag is set before the task starts, so a second tap while the task runs does
            // nothing here.
            syncing = true;
            progressDialog = UiUtils.showLoadingDialog(this, null);
            new UpdateTimeTask(this).execute("");
        }
    }

    @Override
    public void onClick(View view) {
        if (!UiUtils.isFastClick(view.getId())) {
            switch (view.getId()) {
            case R.id.qihoo_accounts_top_back:
                finish();
                break;
            case R.id.bt_uptime_auto:
                syncTime();
                break;
            default:
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_time);
        initViews();
    }

    @Override
    protected void onDestroy() {
        UiUtils.dismissDialog(progressDialog);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        switch (keyCode) {
        // Back closes the page directly; other keys get the default handling.
        case KeyEvent.KEYCODE_BACK:
            finish();
            break;
        default:
            result = super.onKeyDown(keyCode, event);
            break;
        }
        return result;
    }
}
