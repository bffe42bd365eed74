/*
 * Shows the stored login records as an expandable list grouped by day. loadRecords turns the
 * account's JSON array into RecordGroup objects, with labels "today", "yesterday" or month and
 * day. setupList builds a fresh adapter over those groups and expands each one. The screen also
 * has a refreshable view and a sliding drawer, whose callbacks are handled by separate listener
 * classes. The help hint disappears on the first touch, and that choice is saved to the account.
 */
package com.qihoo.quc.msec.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.qihoo.quc.msec.R;
import com.qihoo.quc.msec.SystemApplication;
import com.qihoo.quc.msec.auth.AccountManager;
import com.qihoo.quc.msec.auth.AccountStore;
import com.qihoo.quc.msec.ui.widget.MultiDirectionSlidingDrawer;
import com.qihoo.quc.msec.ui.widget.RefreshableView;
import com.qihoo.quc.msec.util.record.LoginRecord;
import com.qihoo.quc.msec.util.record.RecordGroup;
import com.qihoo.quc.msec.util.record.RecordListAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class LoginRecordActivity extends Activity implements View.OnClickListener {
    private static final String TAG = "LoginRecordActivity";
    /**
     * These labels are read from the application's resources when the class loads.
     */
    private static final String todayLabel = SystemApplication.getInstance().getString(R.string.login_record_today);
    private static final String yesterdayLabel = SystemApplication.getInstance().getString(R.string.login_record_yestday);
    private static final String unknownLocationLabel = SystemApplication.getInstance().getString(R.string.login_record_location_null);
    private static final String SEPARATOR = " ";
    private static final String ACT_TIME_KEY = "act_time";
    private static final String LOCATION_KEY = "location";
    private static final String IP_ADDR_KEY = "ip_addr";
    private static final String PRODUCT_NAME_KEY = "product_name";
    static String pendingMessage = "";
    private TextView titleView;
    private Context context;
    private ExpandableListView expandListView;
    /**
     * Holds RecordGroup items in first-seen date order. It is rebuilt by loadRecords and displayed
     * by setupList.
     */
    private List groups = new ArrayList();
    private RecordListAdapter recordAdapter;
    AccountStore userConfig = AccountManager.getInstance().getFrontUserObject();
    ImageView handleView;
    ImageView helpTipsView;
    private MultiDirectionSlidingDrawer drawer;
    RefreshableView refreshableView;

    /**
     * Counts whole days between midnight of the given date and now, then truncates. For example, a
     * record dated yesterday viewed at 10:00 is 34 hours old, giving 1, so it is labelled
     * yesterday. A record from two days back is 58 hours old, giving 2, so it shows month and day.
     * Dates up to a day in the future also count as today, because the difference is absolute.
     */
    private String formatGroupDate(String date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date recordDate = new Date();
        try {
            // If parsing fails, recordDate stays at now and the group is labelled today.
            recordDate = dateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Date now = new Date();
        long diff = Math.abs(recordDate.getTime() - now.getTime()) / 1000 / 86400;

        if (diff == 0) {
            return todayLabel;
        } else if (diff == 1) {
            return yesterdayLabel;
        } else {
            // Parsing succeeds only when the text contains the dashes, so this drops the year and
            // its dash, leaving month and day.
            return date.substring(date.split("-")[0].length() + 1);
        }

    }

    private void initViews() {
        context = this;
        findViewById(R.id.qihoo_accounts_top_back).setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.qihoo_accounts_top_title);
        titleView.setText(R.string.login_record_title);
        helpTipsView = (ImageView) findViewById(R.id.help_tips);

        // The hint stays only while the account's login-record flag is still true.
        if (!userConfig.isLoginRecordShown()) {
            helpTipsView.setVisibility(View.GONE);
        }

        findViewById(R.id.rl_login_refresh).setOnTouchListener(new LoginRecordTouchListener(this));

        refreshableView = (RefreshableView) findViewById(R.id.refreshable_view);
        expandListView = (ExpandableListView) findViewById(R.id.expandlist);

        // The refresh callback is registered with an id of 0.
        refreshableView.setOnRefreshListener(new LoginRecordCallback(this), 0);
        // Records must be loaded before setupList, because the adapter is built from groups.
        loadRecords(userConfig.getLoginRecords());
        setupList();

        drawer = (MultiDirectionSlidingDrawer) findViewById(R.id.drawer);
        handleView = (ImageView) findViewById(R.id.handle);
        drawer.setOnDrawerCloseListener(new LoginRecordPullUpListener(this));
        drawer.setOnDrawerOpenListener(new LoginRecordPullDownListener(this));
    }

    /**
     * Creates a new adapter on each call. Right after setAdapter every group is collapsed, so
     * getCount equals the group count and the loop expands them all.
     */
    final void setupList() {
        recordAdapter = new RecordListAdapter(context, this.groups);
        expandListView.setAdapter(recordAdapter);
        expandListView.setGroupIndicator(null);
        int groupCount = expandListView.getCount();
        for (int i = 0; i < groupCount; i++) {
            expandListView.expandGroup(i);
        }
        expandListView.setOnGroupClickListener(new LoginRecordGroupClickListener(this));
    }

    /**
     * A null array leaves the current groups untouched. Otherwise the key is the label of the date
     * part of act_time, the text before the first space. Records are grouped under that key in a
     * LinkedHashMap, which keeps first-appearance order. For example, act_times from today, today
     * and an older day give two groups: today with two rows, then month and day with one.
     */
    public void loadRecords(JSONArray recordsArray) {
        if (recordsArray != null) {
            groups.clear();
            Map map = new LinkedHashMap();
            for (int i = 0; i < recordsArray.length(); i++) {
                // Each array entry must be a JSON object, because its fields are read without a
                // null check.
                JSONObject obj = recordsArray.optJSONObject(i);
                String key = formatGroupDate(obj.optString(ACT_TIME_KEY).split(SEPARATOR)[0]);
                List list = new ArrayList();
                // A new list is used only for the first record with a key; later records are added
                // to the stored list, which is then put back.
                if (!map.containsKey(key)) {
                    list.add(obj);
                } else {
                    list = (List) map.get(key);
                    list.add(obj);
                }
                map.put(key, list);
            }

            for (Iterator iterator = map.entrySet().iterator(); iterator.hasNext(); ) {
                RecordGroup group = new RecordGroup();

                Map.Entry entry = (Map.Entry) iterator.next();
                group.setDate((String) entry.getKey());
                List records = new ArrayList();
                List list = (List) entry.getValue();
                for (int i = 0; i < list.size(); i++) {
                    LoginRecord row = new LoginRecord();
                    JSONObject obj = (JSONObject) list.get(i);
                    String time = obj.optString(ACT_TIME_KEY);
                    String location = obj.optString(LOCATION_KEY);
                    String ip = obj.optString(IP_ADDR_KEY);
                    row.setProductName(obj.optString(PRODUCT_NAME_KEY));
                    // An empty location is shown as the unknown-location label.
                    if (!location.equals("")) {
                        row.setLocation(location);
                    } else {
                        row.setLocation(unknownLocationLabel);
                    }
                    row.setIpAddr(ip);
                    row.setActTime(time);
                    records.add(row);
                }
                group.setRecords(records);
                groups.add(group);
            }

        }
    }

    /**
     * Any touch anywhere hides the hint and saves the flag as false, so the hint does not return.
     * The event is then dispatched as usual.
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        helpTipsView.setVisibility(View.GONE);
        userConfig.setLoginRecordShow(false);
        return super.dispatchTouchEvent(ev);
    }

    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.qihoo_accounts_top_back:
                finish();
                break;
            default:
                break;
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_record_timeline);
        initViews();
    }

    /**
     * Back finishes the activity directly and returns false rather than passing the key to the
     * default handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

}
