/*
 * Drives the app's main flows through real Activity instances on Robolectric, with a passport
 * server started by TestServer for each test. The flows are adding and binding accounts, showing
 * and resyncing the dynamic password, the side menu, account switching and unbinding, the gesture
 * password, and changing the secure mobile. setUp clears static singletons so each test starts
 * with no current user, gesture prefs, click history or cached toast. Helpers share the pattern of
 * acting on a view and then waiting with next or TestServer.waitFor for the follow-up activity or
 * toast, because server calls finish on background threads. bound prepares a trusted,
 * optoken-bound front account for the tests that need one.
 */
package com.qihoo.quc.msec.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.qihoo.quc.msec.R;
import com.qihoo.quc.msec.TestServer;
import com.qihoo.quc.msec.auth.AccountManager;
import com.qihoo.quc.msec.auth.AccountProxy;
import com.qihoo.quc.msec.auth.AccountStore;
import com.qihoo.quc.msec.auth.GesturePwdPrefs;
import com.qihoo.quc.msec.ui.task.AsyncProgressTask;
import com.qihoo.quc.msec.ui.widget.DrawerLayout;
import com.qihoo.quc.msec.util.MaskUtils;
import com.qihoo.quc.msec.util.ToastUtils;
import com.qihoo.quc.msec.util.UiUtils;
import com.qihoo360.accounts.ui.view.LoginView;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import passport.PassportServer;

/**
 * The app's core jobs through its Activities, against the stand-in passport server.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreJobsTest {
    private PassportServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
        // the app's singletons outlive the Application of the test before
        ReflectionHelpers.setStaticField(AccountManager.class, "currentUser", null);
        ReflectionHelpers.setStaticField(GesturePwdPrefs.class, "instance", null);
        // Resetting the last clicked id stops a click from the previous test making the first
        // click here look like a repeat.
        ReflectionHelpers.setStaticField(UiUtils.class, "lastClickId", 0);
        // A toast object cached by the previous test would belong to an Application that no longer
        // exists.
        ToastUtils.toast = null;
    }

    @After
    public void tearDown() {
        server.stop();
    }


    private static Callable<Boolean> toast(final String text) {
        // The returned condition is polled by TestServer.waitFor, because toasts raised after
        // server replies appear only later.
        return () -> text.equals(ShadowToast.getTextOfLatestToast());
    }

    /** The next activity a started, once it has been started. */
    private static Intent next(final Activity a) throws Exception {
        // Waits until an activity start is recorded, then consumes it, so each call returns the
        // next start in order.
        TestServer.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // Checking the target class first gives a clear failure if the flow went to a different
        // screen than expected.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A click, then time enough that the next click on the same id is not a repeat. */
    private static void click(View v) {
        v.performClick();
        // Advancing the main looper's clock by 600 ms also runs any tasks posted during that time,
        // such as delayed UI updates.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    private static String digits(Activity main) {
        // The six cells each show one digit. Reading them in order and joining them gives the
        // displayed password, for example cells 4, 8, 1, 5, 0, 9 give "481509".
        int[] ids = {R.id.dynamic_item_1, R.id.dynamic_item_2, R.id.dynamic_item_3, R.id.dynamic_item_4,
                R.id.dynamic_item_5, R.id.dynamic_item_6};
        StringBuilder pwd = new StringBuilder();
        for (int id : ids) {
            pwd.append(text(main, id));
        }
        return pwd.toString();
    }

    /** Adds an account on the login page of the add-account screen. */
    private AcountBindLoginActivity login(String name) {
        // A fresh add-account screen is built per call. The account name is set through LoginView
        // and the password typed into its field before the login button is clicked.
        AcountBindLoginActivity page = Robolectric.buildActivity(AcountBindLoginActivity.class).setup().get();
        ((LoginView) page.findViewById(com.qihoo360.accounts.R.id.login_view)).setAccount(name);
        type(page, com.qihoo360.accounts.R.id.login_password, "secret1");
        click(page.findViewById(com.qihoo360.accounts.R.id.login_click));
        return page;
    }

    /** A trusted account bound by optoken in the next free slot, which becomes the front account. */
    private PassportServer.Account bound(String name, String mobile) throws Exception {
        PassportServer.Account a = server.addAccount(name, "secret1");
        a.mobile = mobile;
        a.trusted = true;
        // The slot is taken before login so the login's user info is saved into it.
        final AccountStore slot = AccountManager.getInstance().getCurrentUser(true);
        JSONObject user = new AccountProxy().login(name, "secret1");
        slot.saveUserInfo(user);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The task is given the optoken from the login reply. Its recorded activity start, which
        // next(host) waits for, is the sign that it has finished, and only then are the slot's
        // bind and front state checked.
        new AsyncProgressTask(host, user.getString("optoken"), 3, "").execute("");
        next(host);
        assertTrue(slot.isAppBind() && AccountManager.getInstance().isFrontUser(slot));
        return a;
    }

    @Test
    public void addAccountBindsByOptokenAndTheMainScreenShowsTheServersPassword() throws Exception {
        PassportServer.Account a = server.addAccount("alice", "secret1");
        a.trusted = true;
        // A trusted account with no mobile goes straight from login to setting a gesture password,
        // with the guide extra set.
        Intent setPwd = next(login("alice"));
        assertEquals(SetPasswordActivity.class.getName(), setPwd.getComponent().getClassName());
        assertTrue(setPwd.getBooleanExtra("guide", false));
        AccountStore front = AccountManager.getInstance().getFrontUserObject();
        assertTrue(front.isAppBind());
        assertEquals(a.qid, front.getValue("qid"));

        QucmsecMainActivity main = Robolectric.buildActivity(QucmsecMainActivity.class).setup().get();
        // Equality with the server's dynamic password shows that the seed and time saved during
        // binding are the ones the main screen uses.
        assertEquals(server.dynamicPassword(a), digits(main));
        assertEquals("alice", text(main, R.id.main_page_user_name));
    }

    @Test
    public void addAccountBindsByTheSecureMobilesCode() throws Exception {
        // With a secure mobile and no trusted flag, login leads to the verify list instead of an
        // immediate bind.
        server.addAccount("bob", "secret1").mobile = "13800000002";
        AcountBindLoginActivity page = login("bob");
        Intent verifyIntent = next(page);
        AccountBindVerifyActivity verify = open(AccountBindVerifyActivity.class, verifyIntent);
        click(((ViewGroup) verify.findViewById(R.id.qucmsec_verify_list)).getChildAt(0));
        Intent byMobileIntent = next(verify);
        final AcountBindByMobileActivity byMobile = open(AcountBindByMobileActivity.class, byMobileIntent);
        assertEquals(MaskUtils.maskMobile("13800000002"), text(byMobile, R.id.tv_mobileno));

        // An empty code is refused on the device, so the toast is already there without waiting.
        type(byMobile, R.id.captcha_text, "");
        click(byMobile.findViewById(R.id.bt_submit));
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        // A wrong code is checked by the server, so the error toast is waited for.
        type(byMobile, R.id.captcha_text, "000000");
        click(byMobile.findViewById(R.id.bt_submit));
        TestServer.waitFor(toast("验证码错误"));
        // lastCode returns the code the server last sent to that number, which is the one it will
        // accept.
        type(byMobile, R.id.captcha_text, server.lastCode("13800000002"));
        click(byMobile.findViewById(R.id.bt_submit));
        TestServer.waitFor(byMobile::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(byMobile).getResultCode());
        assertTrue(AccountManager.getInstance().getFrontUserObject().isAppBind());

        // the OK travels back through the verify list and closes the add-account screen
        shadowOf(verify).receiveResult(byMobileIntent, Activity.RESULT_OK, null);
        assertTrue(verify.isFinishing());
        shadowOf(page).receiveResult(verifyIntent, Activity.RESULT_OK, null);
        assertTrue(page.isFinishing());
    }

    @Test
    public void addAccountWithoutContactsBindsANewMobile() throws Exception {
        // Neither trusted nor given a mobile, this account is sent from login to the screen that
        // binds a new mobile.
        PassportServer.Account a = server.addAccount("carol", "secret1");
        final AcountBindByBindMobileActivity bind = open(AcountBindByBindMobileActivity.class, next(login("carol")));
        type(bind, R.id.et_mobileno, "13900000003");
        click(bind.findViewById(R.id.bt_next_sendcode));
        // Step two, the code field, becomes visible only after the server has answered the
        // send-code request.
        TestServer.waitFor(() -> bind.findViewById(R.id.ll_step2).getVisibility() == View.VISIBLE);
        type(bind, R.id.captcha_text, server.lastCode("13900000003"));
        click(bind.findViewById(R.id.bt_submit));
        TestServer.waitFor(bind::isFinishing);
        // Both the server's account and the front slot must now carry the new number.
        assertEquals("13900000003", a.mobile);
        assertEquals("13900000003", AccountManager.getInstance().getFrontUserObject().getValue("secmobile"));
    }

    @Test
    public void mainScreenDropsABindingTheServerNoLongerKnowsAndRefreshSyncsTheTime() throws Exception {
        final PassportServer.Account a = bound("dave", "");
        final QucmsecMainActivity main = Robolectric.buildActivity(QucmsecMainActivity.class).setup().get();
        // the resume check syncs the time too: let it finish (tasks run one after another) first
        final boolean[] checked = {false};
        // This no-op task runs only after the tasks queued before it, so checked becomes true only
        // once the resume check has finished.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                checked[0] = true;
                return null;
            }
        }.execute();
        TestServer.waitFor(() -> checked[0]);
        // Moving the server's clock 600 seconds ahead makes its password differ from the one the
        // app computes from its own stored time.
        server.setClockOffset(600);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotEquals(server.dynamicPassword(a), digits(main));
        // The refresh button resyncs the time with the server. After the success toast, two idle
        // seconds let the display redraw with the corrected digits.
        main.findViewById(R.id.update_dyn_pwd).performClick();
        TestServer.waitFor(toast(main.getString(R.string.dy_pwd_fix_success)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(server.dynamicPassword(a), digits(main));

        // Clearing the server's seed means it no longer knows the binding. A new main screen then
        // opens the account manager and removes every stored user.
        a.seed = null;
        QucmsecMainActivity again = Robolectric.buildActivity(QucmsecMainActivity.class).setup().get();
        assertEquals(AccountManagerActivity.class.getName(), next(again).getComponent().getClassName());
        assertTrue(AccountManager.getInstance().getAllUsers().isEmpty());
    }

    @Test
    public void sideMenuOpensFromTheHeadAndLeadsToEachScreen() throws Exception {
        bound("erin", "13800000005");
        QucmsecMainActivity main = Robolectric.buildActivity(QucmsecMainActivity.class).setup().get();
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.slidingpanellayout);
        View menu = main.findViewById(R.id.left_drawer);
        // Tapping the head icon opens the drawer, whose menu shows the bound account's masked
        // mobile.
        click(main.findViewById(R.id.main_page_head_icon));
        assertTrue(drawer.isDrawerOpen(menu));
        assertEquals(MaskUtils.maskMobile("13800000005"), text(main, R.id.menu_list_mobile_number));

        int[] items = {R.id.menu_list_account_manager, R.id.menu_list_sec_mobile, R.id.menu_list_setting,
                R.id.menu_list_about};
        Class<?>[] screens = {AccountManagerActivity.class, SecMobileActivity.class, SettingsActivity.class,
                AboutAppActivity.class};
        // The two arrays are matched by index: clicking items[i] must start screens[i].
        for (int i = 0; i < items.length; i++) {
            click(main.findViewById(items[i]));
            assertEquals(screens[i].getName(), next(main).getComponent().getClassName());
        }

        // Back closes the drawer first, then needs a second press to leave
        for (int i = 0; i < 3; i++) {
            // With the drawer open, three presses trace as follows: the first closes it, the
            // second shows the exit toast, and the third finishes the activity, which the three
            // assertions check.
            main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        }
        assertFalse(drawer.isDrawerOpen(menu));
        assertEquals(main.getString(R.string.app_exit), ShadowToast.getTextOfLatestToast());
        assertTrue(main.isFinishing());
    }

    @Test
    public void accountManagerSwitchesTheFrontAccountAndUnbinds() throws Exception {
        PassportServer.Account first = bound("frank", "");
        PassportServer.Account second = bound("grace", "");
        // A gesture password is marked as set so the test can see that unbinding the last account
        // clears it.
        GesturePwdPrefs.getInstance().setPwdSet(true);
        final AccountManagerActivity manager = Robolectric.buildActivity(AccountManagerActivity.class).setup().get();
        ListView list = (ListView) manager.findViewById(R.id.bind_account_list);
        shadowOf(list).populateItems();
        // After populateItems the list has three rows with the two accounts bound. Clicking the
        // first row makes the first account the front one.
        assertEquals(3, list.getChildCount());
        click(list.getChildAt(0));
        assertEquals(first.qid, AccountManager.getInstance().getFrontUserObject().getValue("qid"));

        // The manage button switches the list to its unbind mode, which shows two rows, one per
        // account.
        click(manager.findViewById(R.id.img_manage_question));
        shadowOf(list).populateItems();
        assertEquals(2, list.getChildCount());
        // Unbinding the second account removes it locally and clears its seed on the server, with
        // a success toast.
        click(list.getChildAt(1).findViewById(R.id.select_item_bt));
        TestServer.waitFor(() -> AccountManager.getInstance().getAllUsers().size() == 1);
        assertEquals(null, second.seed);
        assertEquals(manager.getString(R.string.account_unbind_success), ShadowToast.getTextOfLatestToast());

        shadowOf(list).populateItems();
        // Unbinding the last account also clears the gesture password and sends the user back to
        // the main screen.
        click(list.getChildAt(0).findViewById(R.id.select_item_bt));
        TestServer.waitFor(() -> AccountManager.getInstance().getBoundCount() == 0);
        assertFalse(GesturePwdPrefs.getInstance().isPwdSet());
        assertEquals(QucmsecMainActivity.class.getName(), next(manager).getComponent().getClassName());
    }

    /** Draws the points (0-8, row by row) on the gesture grid. */
    private static void draw(View grid, int... points) {
        // The grid is a square of 3 by 3 cells centred in the view. For a 300×450 view, cell is
        // 100, left is 0 and top is 75, so point 5, in column 2 and row 1, is touched at x 250 and
        // y 225.
        float cell = Math.min(grid.getWidth(), grid.getHeight()) / 3f;
        float left = (grid.getWidth() - cell * 3) / 2;
        float top = (grid.getHeight() - cell * 3) / 2;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i++) {
            float x = left + cell * (points[i] % 3 + 0.5f);
            float y = top + cell * (points[i] / 3 + 0.5f);
            // The first point is a DOWN and later points are MOVEs. An UP at the last point ends
            // the stroke. All events share the same time t.
            grid.dispatchTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
            if (i == points.length - 1) {
                grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
    }

    @Test
    public void gesturePasswordIsDrawnTwiceStoredAndDeleted() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        click(settings.findViewById(R.id.rl_settings_gestruePwd));
        SetPasswordActivity set = open(SetPasswordActivity.class, next(settings));
        View grid = set.findViewById(R.id.mLocusPassWordView);
        // A three-point stroke is too short and is refused with the set_pwd_null message.
        draw(grid, 0, 1, 2);
        assertEquals(set.getString(R.string.set_pwd_null), text(set, R.id.tv_first));
        draw(grid, 0, 1, 2, 5);
        assertEquals(set.getString(R.string.set_pwd_second), text(set, R.id.tv_first));
        // A second stroke that differs from the first is rejected, and nothing is stored.
        draw(grid, 0, 3, 6, 7);
        assertEquals(set.getString(R.string.set_pwd_wrong), text(set, R.id.tv_first));
        assertFalse(GesturePwdPrefs.getInstance().isPwdSet());
        // Repeating the four-point stroke stores it as the point indexes joined in order, "0125".
        draw(grid, 0, 1, 2, 5);
        assertEquals(set.getString(R.string.set_pwd_last), text(set, R.id.tv_first));
        assertTrue(GesturePwdPrefs.getInstance().isPwdSet());
        assertEquals("0125", GesturePwdPrefs.getInstance().getPassword());

        settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // A new settings screen now reports the gesture password as set, and its entry leads to
        // the modify screen instead.
        assertEquals(settings.getString(R.string.gesture_pwd_has_start), text(settings, R.id.gesture_pwd_has_set));
        click(settings.findViewById(R.id.rl_settings_gestruePwd));
        ModifyGesturePwdActivity modify = open(ModifyGesturePwdActivity.class, next(settings));
        click(modify.findViewById(R.id.bt_pwd_del));
        assertEquals(modify.getString(R.string.pwd_del_suc), ShadowToast.getTextOfLatestToast());
        assertFalse(GesturePwdPrefs.getInstance().isPwdSet());
    }

    /** Sends a code to the new number and changes the secure mobile on the screen it opens. */
    private void changeMobile(Intent intent, String mobile) throws Exception {
        // Shared by both mobile-change tests: the new number gets a code from the server, the code
        // is entered, and the screen must finish with the front slot holding that number.
        final AccountChangeSecMobileActivity change = open(AccountChangeSecMobileActivity.class, intent);
        type(change, R.id.et_mobileno, mobile);
        click(change.findViewById(R.id.bt_next_sendcode));
        TestServer.waitFor(() -> change.findViewById(R.id.ll_step2).getVisibility() == View.VISIBLE);
        type(change, R.id.captcha_text, server.lastCode(mobile));
        click(change.findViewById(R.id.bt_submit));
        TestServer.waitFor(change::isFinishing);
        assertEquals(mobile, AccountManager.getInstance().getFrontUserObject().getValue("secmobile"));
    }

    @Test
    public void trustedAccountChangesItsSecureMobileAtOnce() throws Exception {
        PassportServer.Account a = bound("henry", "13800000008");
        SecMobileActivity sec = Robolectric.buildActivity(SecMobileActivity.class).setup().get();
        assertEquals(MaskUtils.maskMobile("13800000008"), text(sec, R.id.tv_mobileno));
        click(sec.findViewById(R.id.bt_submit));
        // A trusted account reaches the change screen directly from the secure-mobile screen.
        changeMobile(next(sec), "13900000008");
        assertEquals("13900000008", a.mobile);
    }

    @Test
    public void untrustedAccountVerifiesTheOldMobileFirst() throws Exception {
        PassportServer.Account a = bound("ivy", "13800000009");
        // Unsetting trust on the server after binding makes the secure-mobile screen require the
        // old number's code first.
        a.trusted = false;
        SecMobileActivity sec = Robolectric.buildActivity(SecMobileActivity.class).setup().get();
        click(sec.findViewById(R.id.bt_submit));
        Intent verifyIntent = next(sec);
        // The isBind extra is false here, and defaults to true if absent, so the verify screen
        // runs in its change mode.
        assertFalse(verifyIntent.getBooleanExtra("isBind", true));
        final ChangeSecVerifyMobileActivity verify = open(ChangeSecVerifyMobileActivity.class, verifyIntent);
        type(verify, R.id.captcha_text, server.lastCode("13800000009"));
        click(verify.findViewById(R.id.bt_submit));
        TestServer.waitFor(verify::isFinishing);
        // Only after the old number is verified does the verify screen start the change screen.
        changeMobile(next(verify), "13900000009");
        assertEquals("13900000009", a.mobile);
    }
}
