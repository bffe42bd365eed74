/*
 * Tests the startup screens: the EntryActivity splash timing and where it leads, the GuideActivity
 * pages, GesturePwdActivity unlocking with its remaining-tries count, and PwdConfirmActivity
 * clearing the gesture with the login password. setUp resets static singletons, logs a server
 * account into slot "user0" as the bound front user, and sets a gesture with four tries. The
 * helper next drains the main looper and takes the next started activity's class name. The helper
 * draw turns grid points into a down/move/up touch sequence.
 */
package com.qihoo.quc.msec.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.qihoo.quc.msec.R;
import com.qihoo.quc.msec.TestServer;
import com.qihoo.quc.msec.auth.AccountManager;
import com.qihoo.quc.msec.auth.AccountProxy;
import com.qihoo.quc.msec.auth.AccountStore;
import com.qihoo.quc.msec.auth.AppDataPrefs;
import com.qihoo.quc.msec.auth.GesturePwdPrefs;
import com.qihoo.quc.msec.util.UiUtils;

import java.time.Duration;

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
 * Splash, guide, gesture unlock and the forgotten gesture, against the stand-in passport server.
 */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
    /**
     * Server started in setUp and stopped in tearDown.
     */
    private PassportServer server;
    /**
     * Gesture prefs instance fetched after its static field was cleared. Tests read and change its
     * count and flag.
     */
    private GesturePwdPrefs gesture;

    /** A bound front account and a gesture password 0-1-2-5 with all its tries left. */
    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        // the app's singletons outlive the Application of the test before
        ReflectionHelpers.setStaticField(GesturePwdPrefs.class, "instance", null);
        ReflectionHelpers.setStaticField(AppDataPrefs.class, "instance", null);
        // Clears the remembered click id used by the click debounce.
        ReflectionHelpers.setStaticField(UiUtils.class, "lastClickId", 0);
        server.addAccount("zhaoliu", "secret1");
        AccountStore store = AccountManager.getInstance().getUser("user0");
        store.saveUserInfo(new AccountProxy().login("zhaoliu", "secret1"));
        store.setAppBind(true);
        // marks the slot bound, as the bind task does
        AccountManager.getInstance().unbindUser(store);
        AccountManager.getInstance().setFrontUser(store);
        gesture = GesturePwdPrefs.getInstance();
        // Points run row by row from 0, so 0-1-2-5 is the top row and then the middle of the right
        // column.
        gesture.setPassword("0125");
        gesture.setPwdSet(true);
        // Four wrong tries allowed before the gesture is used up.
        gesture.setPwdCount(4);
        // Not a first use, so the splash goes to the gesture screen rather than the guide.
        AppDataPrefs.getInstance().setFirstUsed(false);
    }

    @After
    public void tearDown() {
        server.stop();
    }


    /**
     * Drains the looper so pending starts take place, then takes the next started intent, which
     * Robolectric removes from its queue. Returns null if nothing was started.
     */
    private static String next(Activity a) {
        shadowOf(getMainLooper()).idle();
        Intent intent = shadowOf(a).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Draws the points (0-8, row by row) on the gesture grid. */
    private static void draw(View grid, int... points) {
        // Each cell is a third of the shorter side, and the 3x3 block is centred. On a 900x1200
        // grid the cell is 300 and the y offset is 150, so point 5 (column 2, row 1) lands at
        // x=750, y=600.
        float cell = Math.min(grid.getWidth(), grid.getHeight()) / 3f;
        long t = SystemClock.uptimeMillis();
        // Runs points.length+1 times: index 0 is DOWN, the middle indices are MOVE, and the extra
        // last pass repeats the final point as UP.
        for (int i = 0; i <= points.length; i++) {
            int p = points[Math.min(i, points.length - 1)];
            float x = (grid.getWidth() - cell * 3) / 2 + cell * (p % 3 + 0.5f);
            float y = (grid.getHeight() - cell * 3) / 2 + cell * (p / 3 + 0.5f);
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i < points.length ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
            // All events share one timestamp, and each is passed straight to the grid's touch
            // handling.
            grid.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
        }
        shadowOf(getMainLooper()).idle();
    }

    /** The screen the splash opens after its second. */
    private static String splash() {
        EntryActivity entry = Robolectric.buildActivity(EntryActivity.class).setup().get();
        // At 900 ms the splash has started nothing.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(900));
        assertNull(next(entry));
        // After 100 ms more, 1000 ms in total, it finishes and starts the next screen.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(entry.isFinishing());
        return next(entry);
    }

    @Test
    public void splashOpensGuideThenGestureThenMain() {
        // On first use the splash opens the guide.
        AppDataPrefs.getInstance().setFirstUsed(true);
        assertEquals(GuideActivity.class.getName(), splash());
        AppDataPrefs.getInstance().setFirstUsed(false);
        // After the first use, with a gesture set, it opens the unlock screen.
        assertEquals(GesturePwdActivity.class.getName(), splash());
        gesture.clear();
        // With no gesture it goes straight to the main screen.
        assertEquals(QucmsecMainActivity.class.getName(), splash());
    }

    @Test
    public void guideStartEndsFirstUseAndOpensAddAccount() {
        AppDataPrefs.getInstance().setFirstUsed(true);
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.guide_viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        // Moves to the last of the three pages, index 2. The idle below lets the page change
        // settle before the start button is tapped.
        pager.setCurrentItem(2);
        shadowOf(getMainLooper()).idle();
        guide.findViewById(R.id.guide_start).performClick();
        assertFalse(AppDataPrefs.getInstance().isFirstUsed());
        // Start leads to the account bind/login screen and closes the guide.
        assertEquals(AcountBindLoginActivity.class.getName(), next(guide));
        assertTrue(guide.isFinishing());
    }

    @Test
    public void gestureUnlockRightWrongAndUsedUp() {
        GesturePwdActivity unlock = Robolectric.buildActivity(GesturePwdActivity.class).setup().get();
        View grid = unlock.findViewById(R.id.mLocusPassWordView);
        // The correct pattern opens the main screen and finishes the unlock screen.
        draw(grid, 0, 1, 2, 5);
        assertEquals(QucmsecMainActivity.class.getName(), next(unlock));
        assertTrue(unlock.isFinishing());

        unlock = Robolectric.buildActivity(GesturePwdActivity.class).setup().get();
        grid = unlock.findViewById(R.id.mLocusPassWordView);
        String first = unlock.getString(R.string.gesture_pwd_wrong_tips_first);
        String last = unlock.getString(R.string.gesture_pwd_wrong_tips_last);
        // A three-point prefix of the password counts as a wrong try.
        draw(grid, 0, 1, 2);
        assertEquals(first + 4 + last, text(unlock, R.id.login_toast));
        draw(grid, 0, 3, 6, 7);
        assertEquals(first + 3 + last, text(unlock, R.id.login_toast));
        // After two wrong drawings the toasts showed 4 and then 3, and the stored count is 2. The
        // shown number stays one above the stored count.
        assertEquals(2, gesture.getPwdCount());
        // Wrong tries open no other screen while tries remain.
        assertNull(next(unlock));

        // With no tries left, a wrong pattern shows the used-up toast and opens password
        // confirmation.
        gesture.setPwdCount(0);
        draw(grid, 0, 3, 6, 7);
        assertEquals(unlock.getString(R.string.gesture_pwd_toast), text(unlock, R.id.login_toast));
        assertEquals(PwdConfirmActivity.class.getName(), next(unlock));
    }

    private static PwdConfirmActivity confirm(String password) {
        PwdConfirmActivity confirm = Robolectric.buildActivity(PwdConfirmActivity.class).setup().get();
        // The screen shows the front account's user name.
        assertEquals("zhaoliu", text(confirm, R.id.tv_account));
        ((TextView) confirm.findViewById(R.id.findpwd_by_mobile_savePwd_passwd_input)).setText(password);
        // a second confirm is not a repeated click
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        confirm.findViewById(R.id.findpwd_by_mobile_savePwd_click).performClick();
        return confirm;
    }

    @Test
    public void forgottenGestureIsClearedWithTheLoginPassword() throws Exception {
        final PwdConfirmActivity wrong = confirm("secret2");
        // A wrong login password shows this toast and leaves the gesture set and the screen open.
        TestServer.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(gesture.isPwdSet());
        assertFalse(wrong.isFinishing());

        final PwdConfirmActivity right = confirm("secret1");
        // The right password finishes the screen, clears the gesture and opens the main screen.
        TestServer.waitFor(() -> right.isFinishing());
        assertFalse(gesture.isPwdSet());
        assertEquals(QucmsecMainActivity.class.getName(), next(right));
    }
}
