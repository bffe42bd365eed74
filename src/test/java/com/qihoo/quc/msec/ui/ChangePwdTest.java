/*
 * Exercises the password-change screen against a passport server started for each test. The
 * @Before method registers an account, logs it in through AccountProxy, and stores that login, the
 * account's seed and the current time in slot "user0", which it makes the front account. The
 * submit helper builds the activity, types a password and clicks save. One test waits for the
 * activity to finish, then checks the success toast, the server-side password and a changed Q
 * value. The other checks that a five-character password is refused on the device while the server
 * keeps the old password.
 */
package com.qihoo.quc.msec.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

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
import org.robolectric.shadows.ShadowToast;

import passport.PassportServer;

@RunWith(RobolectricTestRunner.class)
public class ChangePwdTest {
    private PassportServer server;
    private PassportServer.Account account;
    private AccountStore store;

    /** A bound front account, logged in on the stand-in, with the same seed and clock. */
    @Before
    public void bindAccount() throws Exception {
        server = TestServer.start();
        account = server.addAccount("lisi", "oldpass1");
        // The seed is set on the server's account and, a few lines below, stored in the same slot,
        // so both sides derive their dynamic values from the same input.
        account.seed = "3132333435363738393031323334353637383930";
        store = AccountManager.getInstance().getUser("user0");
        AccountManager.getInstance().setFrontUser(store);
        store.saveUserInfo(new AccountProxy().login("lisi", "oldpass1"));
        store.setSeed(account.seed);
        // Milliseconds divided by 1000 gives seconds, so the stored server time matches the
        // present moment and the app's clock lines up with the server's.
        store.setServerTime(new Date().getTime() / 1000);
    }

    @After
    public void stop() {
        // Stopping here lets the next test's TestServer.start begin with no accounts left over.
        server.stop();
    }

    private AcountChangePwdActivity submit(String password) {
        AcountChangePwdActivity activity = Robolectric.buildActivity(AcountChangePwdActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.findpwd_by_mobile_savePwd_passwd_input)).setText(password);
        // forget an earlier test's click on the same button (the debounce is static)
        UiUtils.isFastClick(0);
        activity.findViewById(R.id.findpwd_by_mobile_savePwd_click).performClick();
        return activity;
    }

    @Test
    public void newPasswordReachesTheServer() throws Exception {
        // Q is read before the change so the last assertion can prove the stored login value was
        // replaced rather than kept.
        String oldQ = (String) store.getQAndTMap().get("Q");
        AcountChangePwdActivity activity = submit("newpass123");
        // Polls up to 200 times at 20 ms, about 4 s. Each round idles the main looper so results
        // posted from background work are delivered. The loop stops early once the activity
        // finishes, which happens after a successful change.
        for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(account.hasPassword("newpass123"));
        assertNotEquals(oldQ, store.getQAndTMap().get("Q"));
    }

    @Test
    public void shortPasswordIsRefusedBeforeAnyRequest() throws Exception {
        AcountChangePwdActivity activity = submit("12345");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.findpwd_by_mobile_savePwd_delete_password).getVisibility());
        assertEquals("密码不能少于6位", ShadowToast.getTextOfLatestToast());
        // The flag stays false because the length check rejects the input before any request
        // begins.
        assertFalse(activity.submitting);
        // The pause gives any request that had wrongly started time to reach the server before the
        // old password is confirmed.
        Thread.sleep(200);
        assertTrue(account.hasPassword("oldpass1"));
    }
}
