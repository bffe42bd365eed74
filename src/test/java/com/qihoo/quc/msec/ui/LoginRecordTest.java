/*
 * Checks the login-record screen, which groups records stored on the front account slot by day,
 * opens a detail screen for a record, and refreshes from the server on a pull-down. Records are
 * JSON objects with act_time, location, ip_addr and product_name. The first test reads group
 * labels and rows through the list's ExpandableListAdapter and follows a row to its detail and on
 * to the password-change screen. The second pulls the list down with touch events and polls until
 * the group labels show the server's records stored in place of the old one.
 */
package com.qihoo.quc.msec.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qihoo.quc.msec.R;
import com.qihoo.quc.msec.TestServer;
import com.qihoo.quc.msec.auth.AccountManager;
import com.qihoo.quc.msec.auth.AccountProxy;
import com.qihoo.quc.msec.auth.AccountStore;
import com.qihoo.quc.msec.util.record.LoginRecord;
import com.qihoo.quc.msec.util.record.RecordGroup;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import passport.PassportServer;

@RunWith(RobolectricTestRunner.class)
public class LoginRecordTest {

    private static JSONObject record(long daysAgo, String location) throws Exception {
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - daysAgo * 86400000L));
        return new JSONObject().put("act_time", time).put("location", location).put("ip_addr", "10.0.0." + daysAgo)
                .put("product_name", "phone" + daysAgo);
    }

    private static AccountStore frontStore() {
        AccountStore store = AccountManager.getInstance().getUser("user0");
        AccountManager.getInstance().setFrontUser(store);
        return store;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static View child(ExpandableListAdapter adapter, int group, int child) {
        // Inflating a child row against a parent FrameLayout lets the test read its views without
        // a list laying them out.
        return adapter.getChildView(group, child, false, null, new FrameLayout(RuntimeEnvironment.getApplication()));
    }

    private static String date(ExpandableListView list, int group) {
        return ((RecordGroup) list.getExpandableListAdapter().getGroup(group)).getDate();
    }

    @Test
    public void storedRecordsAreGroupedByDayAndOpenTheirDetail() throws Exception {
        // Four records: one today, one yesterday with an empty location, and two on the same fixed
        // earlier date. They form three groups, the last with two children.
        frontStore().setLoginRecords(new JSONArray().put(record(0, "北京")).put(record(1, ""))
                .put(record(0, "上海").put("act_time", "2020-03-05 09:00:00")).put(record(0, "广州").put("act_time", "2020-03-05 08:00:00")));
        LoginRecordActivity activity = Robolectric.buildActivity(LoginRecordActivity.class).setup().get();
        ExpandableListView list = (ExpandableListView) activity.findViewById(R.id.expandlist);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();

        assertEquals(3, adapter.getGroupCount());
        assertEquals("今天", date(list, 0));
        assertEquals("昨天", date(list, 1));
        assertEquals("03-05", date(list, 2));
        assertEquals(2, adapter.getChildrenCount(2));
        View row = child(adapter, 1, 0);
        // The row for the record with an empty location shows a placeholder in place of a place
        // name.
        assertEquals("未知地点", text(row, R.id.two_status_login_site));

        // a tap on the row opens the detail screen, which shows that record
        row.findViewById(R.id.recode_item).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        LoginRecord item = (LoginRecord) intent.getSerializableExtra("item");
        assertEquals("10.0.0.1", item.getIpSite());
        LoginRecordDetailActivity detail = Robolectric.buildActivity(LoginRecordDetailActivity.class, intent).setup().get();
        assertEquals("phone1", text(detail.getWindow().getDecorView(), R.id.detail_name));
        assertEquals("10.0.0.1", text(detail.getWindow().getDecorView(), R.id.detail_ip_site));
        detail.findViewById(R.id.goto_change_pwd).performClick();
        assertEquals(AcountChangePwdActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        // the help drawer opens on a tap of its handle and closes when the handle is dragged up
        View handle = activity.findViewById(R.id.handle);
        handle.performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.content).getVisibility());
        long now = SystemClock.uptimeMillis();
        // The drag goes from y 200 up to y 20. That upward drag closes the help content.
        handle.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 200, 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 20, 0));
        assertEquals(View.GONE, activity.findViewById(R.id.content).getVisibility());
    }

    @Test
    public void pullingTheListDownStoresTheServersRecords() throws Exception {
        PassportServer server = TestServer.start();
        try {
            server.addAccount("zhangsan", "secret1");
            AccountStore store = frontStore();
            store.saveUserInfo(new AccountProxy().login("zhangsan", "secret1"));
            // One old record is stored so group 0 reads "03-05" until the refresh replaces it.
            // That label is what the polling loop below watches.
            store.setLoginRecords(new JSONArray().put(new JSONObject().put("act_time", "2020-03-05 10:00:00")));
            LoginRecordActivity activity = Robolectric.buildActivity(LoginRecordActivity.class).setup().get();
            ExpandableListView list = (ExpandableListView) activity.findViewById(R.id.expandlist);

            long now = SystemClock.uptimeMillis();
            list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 10, 0));
            // Dragging from y 10 to y 400 pulls far enough that the header shows its
            // release-to-refresh text before the finger lifts.
            list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 50, 400, 0));
            assertEquals("释放立即刷新", text(activity.findViewById(R.id.refreshable_view), R.id.description));
            list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 50, 400, 0));
            // Up to 200 rounds of 20 ms, about 4 s. Each round idles the main looper so the
            // refreshed list is posted before group 0 is read again.
            for (int i = 0; i < 200 && "03-05".equals(date(list, 0)); i++) {
                Thread.sleep(20);
                shadowOf(getMainLooper()).idle();
            }

            JSONObject stored = store.getLoginRecords().getJSONObject(0);
            // The first stored record now comes from the server, with that location and today's
            // date.
            assertEquals("本机", stored.getString("location"));
            assertTrue(stored.getString("act_time").startsWith(new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
            assertEquals("今天", date(list, 0));
        } finally {
            server.stop();
        }
    }
}
