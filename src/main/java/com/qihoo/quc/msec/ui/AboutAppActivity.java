/*
 * Shows the about screen: the app version, and rows for help, feedback, update check, the protocol
 * page and the current account's serial number. initViews wires every clickable view to onClick,
 * which drops taps that UiUtils.isFastClick rejects and then dispatches on view id. The serial
 * number dialog is also given this activity as its listener, so its title icon closes it and
 * repeated taps on its message text toggle DebugLog. onResume refreshes the new-version badge, and
 * onDestroy dismisses any open serial dialog.
 */
package com.qihoo.quc.msec.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.qihoo.quc.msec.R;
import com.qihoo.quc.msec.SystemApplication;
import com.qihoo.quc.msec.auth.AccountManager;
import com.qihoo.quc.msec.auth.AccountStore;
import com.qihoo.quc.msec.common.AccountConfig;
import com.qihoo.quc.msec.update.UpdateHelper;
import com.qihoo.quc.msec.util.DebugLog;
import com.qihoo.quc.msec.util.HelpUtils;
import com.qihoo.quc.msec.util.UiUtils;
import com.qihoo360.accounts.ui.activity.WebViewActivity;
import com.qihoo360.accounts.ui.util.PressFeedback;

public class AboutAppActivity extends Activity implements View.OnClickListener {
    /**
     * Read once, when the class is initialized, from the application instance rather than from
     * this activity; initViews appends AccountConfig.appVersion to it.
     */
    private static final String APP_VERSION_TEXT = SystemApplication.getInstance().getString(
            R.string.about_app_version);
    /**
     * A tap on the dialog message text counts toward the debug toggle only if it comes within this
     * many milliseconds of the previous counted tap.
     */
    private static final int CLICK_WINDOW_MS = 2000;
    /**
     * This many counted taps in a row flip DebugLog between enabled and disabled.
     */
    private static final int CLICKS_TO_DEBUG = 5;
    private ImageView updateBadge;
    /**
     * Holds the debug-toggle progress together with lastClickTime; both return to 0 whenever a
     * sequence ends or breaks.
     */
    private int clickCount = 0;
    private Dialog serialDialog;
    private View helpView;
    private View updateView;
    /**
     * A value of 0 means no tap sequence is in progress, so the next tap starts a new one.
     */
    private long lastClickTime = 0;
    private TextView versionText;
    private TextView protocolText;

    private void initViews() {
        ((TextView) findViewById(R.id.qihoo_accounts_top_title)).setText(R.string.about);
        findViewById(R.id.qihoo_accounts_top_back).setOnClickListener(this);
        versionText =(TextView) findViewById(R.id.tv_app_version);
        versionText.setText(APP_VERSION_TEXT
                + AccountConfig.appVersion );
        protocolText = (TextView) findViewById(R.id.tv_app_protocal);
        protocolText.setOnClickListener(this);

        helpView = findViewById(R.id.rl_settings_help);
        helpView.setOnClickListener(this);
        updateView = findViewById(R.id.rl_settings_update);
        updateBadge = (ImageView) findViewById(R.id.ib_has_new);
        updateView.setOnClickListener(this);
        View serialNumView = findViewById(R.id.rl_settings_serial_num);
        serialNumView.setOnClickListener(this);
        findViewById(R.id.rl_settings_feedback).setOnClickListener(this);
        findViewById(R.id.rl_settings_abbout_qucmsec).setOnClickListener(this);
        // The row keeps its listener and still gets press feedback below, but stays hidden.
        findViewById(R.id.rl_settings_abbout_qucmsec).setVisibility(View.GONE);

        int clickMask = getResources().getColor(R.color.qucmsec_click_mask);
        PressFeedback.applyPressFeedback(helpView, clickMask);
        PressFeedback.applyPressFeedback(updateView, clickMask);
        PressFeedback.applyPressFeedback(serialNumView, clickMask);
        PressFeedback.applyPressFeedback(findViewById(R.id.rl_settings_feedback), clickMask);
        PressFeedback.applyPressFeedback(findViewById(R.id.rl_settings_abbout_qucmsec), clickMask);
    }
    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so that the close animation replaces the default exit
        // transition; the back button and Back key both end up here.
        overridePendingTransition(R.anim.main_close_enter, R.anim.slide_out_to_bottom);
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (UiUtils.isFastClick(id)) {
            return;
        }
        switch (id) {
            case R.id.rl_settings_help:
                HelpUtils.showHelp(this, "");
                break;
            case R.id.rl_settings_feedback:
                startActivity(new Intent(this, FeedBackActivity.class));
               break;
            case R.id.rl_settings_update:
                UpdateHelper.checkUpdate(this, false);
               break;
            case R.id.rl_settings_serial_num:
                AccountStore info = AccountManager.getInstance().getFrontUserObject();
                String qid = info.getValue("account");
                String serialNumber = info.getSerialNumValue();
                // The serial dialog opens only when TextUtils.isEmpty rejects neither the account id nor the
                // serial number. Otherwise the tap does nothing.
                if (!TextUtils.isEmpty(qid) && !TextUtils.isEmpty(serialNumber)) {
                    // Because this activity is passed as the listener, clicks on the dialog's
                    // title icon and message text come back through this onClick. The dialog is
                    // kept in a field so that the icon case and onDestroy can dismiss it.
                    serialDialog = UiUtils.showInfoDialog(this, this,
                            getResources().getString(R.string.account_serial_number), serialNumber);
                }
                break;
            case R.id.qihoo_accounts_top_back:
                finish();
                break;
            case R.id.tv_app_protocal:
                Intent toAppProtocalIntent = new Intent(this,WebViewActivity.class);
                toAppProtocalIntent.putExtra("title", getResources().getString(R.string.app_protocal_title));
                // The protocol page opens in WebViewActivity, with the title and
                // AccountConfig.protocolUrl passed as the "title" and "url" extras.
                String url = AccountConfig.protocolUrl;
                toAppProtocalIntent.putExtra("url", url);
                startActivity(toAppProtocalIntent);
                break;
            case R.id.qucmsec_dialog_title_icon:
                UiUtils.dismissDialog(serialDialog);
                break;
            case R.id.qucmsec_dialog_message_text:
                // Example: taps at 0, 1500, 3000, 4000 and 5000 ms each land within 2000 ms of the
                // previous one, so clickCount reaches 1, 2, 3, 4 and 5, and the fifth tap flips
                // the log state.
                if (lastClickTime == 0) {
                    lastClickTime = System.currentTimeMillis();
                }
                if (System.currentTimeMillis() - lastClickTime <= CLICK_WINDOW_MS) {
                    clickCount++;
                    lastClickTime = System.currentTimeMillis();
                }
                // Once the threshold is reached, both counters are reset, so the following tap
                // starts a fresh sequence.
                if (clickCount >= CLICKS_TO_DEBUG) {
                    String strToast = null;
                    if (DebugLog.isEnabled()) {
                        DebugLog.disable();
                        strToast = getResources().getString(R.string.debug_log_file_close);
                    } else {
                        DebugLog.enable();
                        strToast = getResources().getString(R.string.debug_log_file_open);
                    }
                    if (!TextUtils.isEmpty(strToast)) {
                        Toast.makeText(AboutAppActivity.this, strToast, Toast.LENGTH_LONG).show();
                    }

                    clickCount = 0;
                    lastClickTime = 0;
                }
                // A tap that came more than 2000 ms after the last counted one was not counted and
                // left lastClickTime old, so this check clears the sequence. Example: taps at 0
                // and 2500 ms reset the sequence, and the next tap counts as 1.
                if (System.currentTimeMillis() - lastClickTime > CLICK_WINDOW_MS) {
                    clickCount = 0;
                    lastClickTime = 0;
                }
                // Every tap on the message text opens the feedback screen, whether or not it was
                // counted.
                startActivity(new Intent(this, FeedBackActivity.class));
                break;

            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_app);
        initViews();
    }

    @Override
    protected void onDestroy() {
        UiUtils.dismissDialog(serialDialog);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back goes through the overridden finish so the custom animation runs, and it returns
        // false without passing the key to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on every resume so the badge matches UpdateHelper.hasNewVersion, including
        // after the user returns from an update check.
        refreshUpdateBadge();

    }

    private void refreshUpdateBadge() {
        if (UpdateHelper.hasNewVersion()) {
            updateBadge.setVisibility(View.VISIBLE);
        } else {
            updateBadge.setVisibility(View.GONE);
        }
    }
}
