/*
 * Shows scanned QR text that was not handled as a login code. The text from the "result" extra is
 * displayed, and the action button either opens it as a link or, when it does not look like one,
 * becomes a rescan button that returns to CaptureActivity.
 */
package com.qihoo.quc.msec.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.qihoo.quc.msec.R;
import com.qihoo.quc.msec.SystemApplication;
import com.qihoo.quc.msec.util.UiUtils;
import com.qihoo360.accounts.ui.util.UiHelper;

public class QrcodeFailActivity extends Activity implements View.OnClickListener {
    public static final String HTTP_PREFIX = "http";
    public static final String WWW_PREFIX = "www";
    private TextView warnView;
    private TextView urlView;
    /**
     * Decided once in initViews and read by onClick to choose between rescan and open.
     */
    private boolean isNotUrl = false;
    private Button actionButton;
    private TextView titleView;

    private void initViews() {
        findViewById(R.id.qihoo_accounts_top_back).setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.qihoo_accounts_top_title);
        titleView.setText(R.string.title_activity_qrcode);
        urlView = (TextView) findViewById(R.id.tv_qrcode_url);
        warnView = (TextView) findViewById(R.id.tv_qrcode_warn);
        String url = getIntent().getExtras().getString("result");
        urlView.setText(url);
        actionButton = (Button) findViewById(R.id.bt_qrcode_scan_click);
        actionButton.setOnClickListener(this);
        // Text that doesn't look like a link offers a rescan instead of opening it
        if (!url.contains(HTTP_PREFIX) && !url.contains(WWW_PREFIX)) {
            // Reached only when neither substring appears anywhere in the text, because the check
            // is a substring match rather than a prefix match. So "scan www here" counts as a
            // link, while "hello" lands here and switches the button and warning text.
            actionButton.setText(SystemApplication.getInstance().getString(R.string.qrcode_rescan));
            warnView.setText(SystemApplication.getInstance()
                .getString(R.string.qrcode_scan_error));
            isNotUrl = true;
        }
    }

    @Override
    public void onClick(View v) {
        if (UiUtils.isFastClick(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.qihoo_accounts_top_back:
                finish();
                break;
            case R.id.bt_qrcode_scan_click:
                // Rescan starts a new capture and finishes this screen so it is not left
                // underneath. Otherwise the text currently shown is handed to UiHelper.openUrl.
                if (isNotUrl) {
                    Intent intent = new Intent();
                    intent.setClass(QrcodeFailActivity.this, CaptureActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    UiHelper.openUrl(this, urlView.getText().toString());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode_fail);
        initViews();
    }
}
