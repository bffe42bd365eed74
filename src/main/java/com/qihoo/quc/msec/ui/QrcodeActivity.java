/*
 * Guide screen for QR scanning. It shows a title and up to three guide lines, first from values
 * cached in the "scan_info" preferences and then from a fresh QrcodeFetchTask. Both the scan
 * button and the QR image launch CaptureActivity. showScanResult caches and displays a fetched
 * QrCodeInfo, so the next visit starts from the latest guide text, and a successful capture result
 * closes this screen as well.
 */
package com.qihoo.quc.msec.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.qihoo.quc.msec.BaseActivity;
import com.qihoo.quc.msec.R;
import com.qihoo.quc.msec.SystemApplication;
import com.qihoo.quc.msec.auth.AccountProxy;
import com.qihoo.quc.msec.auth.AppDataPrefs;
import com.qihoo.quc.msec.auth.QrCodeInfo;
import com.qihoo.quc.msec.util.UiUtils;

import java.util.List;

public class QrcodeActivity extends BaseActivity {
    public static final String PREFS_NAME = "scan_info";
    public static final String KEY_GUIDE_TITLE = "scan_guide_title";
    QrCodeInfo scanResult;
    CheckBox remindCheck;
    private ImageView qrcodeImage;
    private Button scanButton;
    private TextView titleView;
    private TextView itemTitleView;
    private TextView item01View;
    private TextView item02View;
    private TextView item03View;
    AccountProxy accountProxy;
    /**
     * Request code that onActivityResult matches to recognise the capture screen's result.
     */
    private final int REQUEST_CODE = 10;
    private final String KEY_TITLE = "scan_title";
    private final String KEY_ITEM0 = "scan_item0";
    private final String KEY_ITEM1 = "scan_item1";
    private final String KEY_ITEM2 = "scan_item2";

    private String itemAt(List paragraphs, int i) {
        // Returns the i-th paragraph, or "" when i is out of range. With two paragraphs,
        // itemAt(list, 2) gives "", so the third line is blanked instead of throwing.
        return i < paragraphs.size() && i >= 0 ? (String) paragraphs.get(i) : "";
    }

    private void initViews() {
        findViewById(R.id.qihoo_accounts_top_back).setOnClickListener(new QrcodeBackListener(this));
        titleView = (TextView) findViewById(R.id.qihoo_accounts_top_title);
        titleView.setText(R.string.title_activity_qrcode);
        remindCheck = (CheckBox) findViewById(R.id.not_remind);
        qrcodeImage = (ImageView) findViewById(R.id.iv_qrcode_pic);
        scanButton = (Button) findViewById(R.id.bt_scan_qrcode);
        scanButton.setOnClickListener(new QrcodeSwitchClickListener(this));
        qrcodeImage.setOnClickListener(new QrcodeSwitchClickListener(this));
        itemTitleView = (TextView) findViewById(R.id.item_title);
        item01View = (TextView) findViewById(R.id.item_01);
        item02View = (TextView) findViewById(R.id.item_02);
        item03View = (TextView) findViewById(R.id.item_03);
        // Shows the cached text at once, with each key defaulting to "" on the first run, before
        // the fetch task starts.
        SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        String title = settings.getString(KEY_TITLE, "");
        String item0 = settings.getString(KEY_ITEM0, "");
        String item1 = settings.getString(KEY_ITEM1, "");
        String item2 = settings.getString(KEY_ITEM2, "");
        showItems(title, item0, item1, item2);
        fetchQrcodeInfo();
    }

    final void showScanResult(QrCodeInfo result) {
        List paragraphs = result.getGuideDescriptions();
        // Saves before displaying, so the cached values match what is on screen.
        saveScanResult(result);
        showItems(result.getGuideTitle(), itemAt(paragraphs, 0), itemAt(paragraphs, 1), itemAt(paragraphs, 2));
    }

    private void showItems(String title, String item0, String item1, String item2) {
        itemTitleView.setText(title);
        item01View.setText(item0);
        item02View.setText(item1);
        item03View.setText(item2);
    }

    private void fetchQrcodeInfo() {
        new QrcodeFetchTask(this).execute();
    }

    private void saveScanResult(QrCodeInfo result) {
        SharedPreferences.Editor settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE).edit();
        List paragraphs = result.getGuideDescriptions();
        // Each commit writes synchronously. KEY_GUIDE_TITLE stores the scan title, while KEY_TITLE
        // stores the guide title.
        settings.putString(KEY_TITLE, result.getGuideTitle()).commit();
        settings.putString(KEY_GUIDE_TITLE, result.getScanTitle()).commit();
        settings.putString(KEY_ITEM0, itemAt(paragraphs, 0)).commit();
        settings.putString(KEY_ITEM1, itemAt(paragraphs, 1)).commit();
        settings.putString(KEY_ITEM2, itemAt(paragraphs, 2)).commit();
    }

    final void startCapture() {
        Intent intent = new Intent();
        intent.setClass(QrcodeActivity.this, CaptureActivity.class);
        // The scan title is passed as the "tips" extra only when scanResult is set; otherwise the
        // capture screen starts without it.
        if (scanResult != null) {
            intent.putExtra("tips", scanResult.getScanTitle());
        }
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the capture request closes this screen; a cancelled capture returns
        // the user here.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode);
        accountProxy = new AccountProxy();
        // When scan-remind is on, capture starts at once and finish() is called. finish() does not
        // return from onCreate, so initViews still runs below.
        if (AppDataPrefs.getInstance().isScanRemind()) {
            startCapture();
            finish();
        }
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This only warns; nothing is disabled when the network is down.
        if (!UiUtils.isNetworkAvailable(QrcodeActivity.this)) {
            Toast.makeText(this,
                SystemApplication.getInstance().getString(R.string.qrcode_network_error),
                Toast.LENGTH_SHORT).show();
        }
    }
}
