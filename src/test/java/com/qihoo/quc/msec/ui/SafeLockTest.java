/*
 * Exercises the lock screen's protection switch (QucmsecSafeLockActivity) against a PassportServer
 * that each test starts. Setup creates the account on the server, logs in through AccountProxy,
 * stores the reply in slot "user0", makes that slot the front user, and copies the seed and the
 * current time into it. Each toggle taps the switch, confirms the dialog and then waits on the
 * store's locked flag, because the request finishes asynchronously. Afterwards the test checks
 * both sides: the server's account.locked and the tip text and button drawable on screen. The
 * second test follows VerifyUserInfoActivity through its mobile and e-mail code steps, with a
 * recreate in the middle, and then hands its result back to the lock screen.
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
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.qihoo.quc.msec.R;
import com.qihoo.quc.msec.TestServer;
import com.qihoo.quc.msec.auth.AccountManager;
import com.qihoo.quc.msec.auth.AccountProxy;
import com.qihoo.quc.msec.auth.AccountStore;
import com.qihoo.quc.msec.util.UiUtils;

import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import passport.PassportServer;

@RunWith(RobolectricTestRunner.class)
public class SafeLockTest {
    /**
     * Server started per test in bindAccount and stopped in stop.
     */
    private PassportServer server;
    /**
     * Server-side record. Tests set its flags directly and read back locked.
     */
    private PassportServer.Account account;
    /**
     * Client-side slot whose locked flag each toggle waits on.
     */
    private AccountStore store;

    /** A bound front account with a secure mobile and an active login e-mail. */
    @Before
    public void bindAccount() throws Exception {
        server = TestServer.start();
        account = server.addAccount("wangwu", "secret1");
        // The same seed goes to the server account and, below, to the store, so both sides share
        // it.
        account.seed = "3132333435363738393031323334353637383930";
        account.mobile = "13800000002";
        account.loginEmail = "wangwu@example.cn";
        account.loginEmailActive = true;
        store = AccountManager.getInstance().getUser("user0");
        AccountManager.getInstance().setFrontUser(store);
        // Logs in over the server and saves the returned user info into the front slot.
        store.saveUserInfo(new AccountProxy().login("wangwu", "secret1"));
        store.setSeed(account.seed);
        // Server time in seconds: for example, 1700000000123 ms becomes 1700000000.
        store.setServerTime(new Date().getTime() / 1000);
    }

    @After
    public void stop() {
        // Runs after every test, so the next test's bindAccount starts with a new server.
        server.stop();
    }


    /**
     * Every tap goes through here, so the debounce reset and the looper drain are applied each
     * time.
     */
    private static void click(View view) {
        // forget an earlier click on the same id (the debounce is static)
        UiUtils.isFastClick(0);
        view.performClick();
        // Runs the work the click posted to the main looper, so the caller sees its effects.
        shadowOf(getMainLooper()).idle();
    }

    /** Taps the protection button and confirms the dialog. */
    private static void toggle(Activity activity) {
        // The button opens a confirmation dialog. By the time click returns it is the latest
        // dialog, and its OK button is tapped next.
        click(activity.findViewById(R.id.protection_btn));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.add_accounts_dialog_error_ok_btn));
    }

    /**
     * Both the tip text and the resource the button background was loaded from must match the
     * expected state.
     */
    private static void assertShows(Activity activity, boolean opened) {
        assertEquals(activity.getString(opened ? R.string.protection_opend : R.string.protection_closed),
                ((TextView) activity.findViewById(R.id.qucmsec_protection_tips)).getText().toString());
        assertEquals(opened ? R.drawable.lock_protection_opened : R.drawable.lock_protection_closed,
                shadowOf(activity.findViewById(R.id.protection_btn).getBackground()).getCreatedFromResId());
    }

    @Test
    public void switchingReachesTheServerAndTheStateFollows() throws Exception {
        // Here the flag is set. In the second test it stays unset, and the same toggle starts an
        // identity check instead.
        account.trusted = true;
        final Activity activity = Robolectric.buildActivity(QucmsecSafeLockActivity.class).setup().get();
        // A new account starts unlocked, so the screen first shows the closed state.
        assertShows(activity, false);
        toggle(activity);
        // Polls until the async lock request has updated the store.
        TestServer.waitFor(() -> store.isAccountLocked());
        assertTrue(account.locked);
        assertShows(activity, true);
        // Text of the toast shown after the lock succeeds.
        assertEquals("登录保护已开启", ShadowToast.getTextOfLatestToast());
        // A second toggle on the same activity reverses the state, on the server and on screen.
        toggle(activity);
        TestServer.waitFor(() -> !store.isAccountLocked());
        assertFalse(account.locked);
        assertShows(activity, false);
    }

    /**
     * Pages stack up inside fragment_content, so the last child is the top page. Searching only
     * there avoids matching the same id in a lower page. With the first page and the mobile step
     * shown there are two children, and index 1 is searched.
     */
    private static View step(Activity activity, int id) {
        ViewGroup content = (ViewGroup) activity.findViewById(R.id.fragment_content);
        return content.getChildAt(content.getChildCount() - 1).findViewById(id);
    }

    /**
     * Fills the top page's input and taps its submit button.
     */
    private void submit(VerifyUserInfoActivity activity, int input, String code) {
        ((EditText) step(activity, input)).setText(code);
        click(step(activity, R.id.bt_submit));
    }

    @Test
    public void closingAnUntrustedAccountRunsTheIdentityCheck() throws Exception {
        // Locked on both server and client, with the trusted flag left unset.
        account.locked = true;
        store.setAccountLocked(true);
        Activity lock = Robolectric.buildActivity(QucmsecSafeLockActivity.class).setup().get();
        final ShadowActivity shadowLock = shadowOf(lock);
        toggle(lock);
        // The toggle leads to startActivityForResult. The test waits for that intent, then builds
        // the verify activity from it by hand.
        TestServer.waitFor(() -> shadowLock.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadowLock.getNextStartedActivityForResult();
        ActivityController<VerifyUserInfoActivity> controller =
                Robolectric.buildActivity(VerifyUserInfoActivity.class, started.intent).setup();
        VerifyUserInfoActivity first = controller.get();
        ViewGroup items = (ViewGroup) first.findViewById(R.id.verify_first_page_content);
        // The first page lists two entries.
        assertEquals(2, items.getChildCount());
        // a page over the first one and back: its reused view lists the ways once
        first.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_content, new Fragment())
                .addToBackStack(null).commit();
        shadowOf(getMainLooper()).idle();
        first.getSupportFragmentManager().popBackStack();
        shadowOf(getMainLooper()).idle();
        // Still two after the back-stack round trip, not four.
        assertEquals(2, items.getChildCount());
        // Confirms the first page, which opens the mobile step.
        click(first.findViewById(R.id.commit_btn));

        // the mobile step sends its code itself
        TestServer.waitFor(() -> "验证码已发送到手机".equals(ShadowToast.getTextOfLatestToast()));
        // An empty code is refused on the device with a toast.
        submit(first, R.id.captcha_text, "");
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        // turned while a code is checked: the left page's answer is dropped, and the mobile step
        // comes back (sending a new code) instead of a new first page
        String sent = server.lastCode("13800000002");
        ((EditText) step(first, R.id.captcha_text)).setText(sent.equals("000000") ? "111111" : "000000");
        UiUtils.isFastClick(0);
        // Plain performClick with no looper drain, so the check is still running when the activity
        // is recreated.
        step(first, R.id.bt_submit).performClick();
        // Recreates the activity while the request is in flight.
        VerifyUserInfoActivity verify = controller.recreate().get();
        // Waits until the progress dialog has closed.
        TestServer.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // Two children mean the first page plus the mobile step, not another first page.
        assertEquals(2, ((ViewGroup) verify.findViewById(R.id.fragment_content)).getChildCount());
        // Recreating sent a new code, which replaces the earlier one.
        String sms = server.lastCode("13800000002");
        // Uses the same differ-from-sent choice as above, so the server rejects the code.
        submit(verify, R.id.captcha_text, sms.equals("000000") ? "111111" : "000000");
        TestServer.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // No e-mail code yet, so the wrong code did not move the flow on.
        assertNull(server.lastCode("wangwu@example.cn"));
        submit(verify, R.id.captcha_text, sms);

        // then the e-mail step, whose code ends the check trusted
        TestServer.waitFor(() -> server.lastCode("wangwu@example.cn") != null);
        // The e-mail step reads its code from a separate input.
        submit(verify, R.id.le_captcha_text, server.lastCode("wangwu@example.cn"));
        TestServer.waitFor(() -> verify.isFinishing());
        // The verify activity ends with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(verify).getResultCode());

        // back on the lock screen the switch is asked again and now goes through
        shadowLock.receiveResult(started.intent, Activity.RESULT_OK, null);
        // The new dialog's OK now unlocks without another check.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.add_accounts_dialog_error_ok_btn));
        TestServer.waitFor(() -> !store.isAccountLocked());
        assertFalse(account.locked);
        assertShows(lock, false);
    }
}
