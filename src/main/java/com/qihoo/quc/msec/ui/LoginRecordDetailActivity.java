/*
 * Shows the details of one login record. onCreate inflates the layout, loadRecord takes the
 * LoginRecord passed by the launching screen, and initViews wires the back, close and
 * change-password actions before filling four text fields from that record. The record must be
 * loaded before initViews runs, because the text fields read from it.
 */
package com.qihoo.quc.msec.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.qihoo.quc.msec.BaseActivity;
import com.qihoo.quc.msec.R;
import com.qihoo.quc.msec.util.record.LoginRecord;
import com.qihoo360.accounts.ui.util.PressFeedback;

public class LoginRecordDetailActivity extends BaseActivity {
    private LoginRecord record;
    private TextView titleView;

    private void loadRecord() {
        Bundle extras = getIntent().getExtras();
        // The record arrives as a Serializable extra under the key "item", so the launching intent
        // must put it there under that exact key.
        record = (LoginRecord) extras.getSerializable("item");
    }

    private void initViews() {
        findViewById(R.id.qihoo_accounts_top_back).setOnClickListener(new LoginRecordDetailBackListener(this));
        titleView = (TextView) findViewById(R.id.qihoo_accounts_top_title);
        titleView.setText(R.string.login_record_detail_title);
        findViewById(R.id.exit).setOnClickListener(new LoginRecordDetailCloseListener(this));
        // The same press-mask color goes on all three clickable views, so they give matching touch
        // feedback.
        int color = getResources().getColor(R.color.qucmsec_click_mask);
        PressFeedback.applyPressFeedback(findViewById(R.id.qihoo_accounts_top_back), color);
        PressFeedback.applyPressFeedback(findViewById(R.id.exit), color);
        PressFeedback.applyPressFeedback(findViewById(R.id.goto_change_pwd), color);
        findViewById(R.id.goto_change_pwd).setOnClickListener(new LoginRecordDetailChangePwdListener(this));
        TextView tv_detail_time = (TextView) findViewById(R.id.detail_time);
        TextView tv_detail_name = (TextView) findViewById(R.id.detail_name);
        TextView tv_detail_site = (TextView) findViewById(R.id.detail_site);
        TextView tv_detail_ipSite = (TextView) findViewById(R.id.detail_ip_site);
        // Time, name, site and IP site are copied as they are; no formatting happens here.
        tv_detail_time.setText(record.getTime());
        tv_detail_name.setText(record.getName());
        tv_detail_site.setText(record.getSite());
        tv_detail_ipSite.setText(record.getIpSite());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_record_detail);
        loadRecord();
        initViews();
    }

}
