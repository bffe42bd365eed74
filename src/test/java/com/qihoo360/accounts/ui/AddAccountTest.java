package com.qihoo360.accounts.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.qihoo.quc.msec.TestServer;
import com.qihoo360.accounts.QihooAccount;
import com.qihoo360.accounts.R;
import com.qihoo360.accounts.internal.model.TokenInfo;
import com.qihoo360.accounts.ui.activity.BaseAccountActivity;
import com.qihoo360.accounts.ui.activity.BaseSelectAccountActivity;
import com.qihoo360.accounts.ui.util.UiHelper;
import com.qihoo360.accounts.ui.view.LoginView;
import com.qihoo360.accounts.ui.view.QAccountEditText;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import passport.PassportServer;

/**
 * The add-account pages as BaseAccountActivity joins them, and the example account picker, against
 * the stand-in passport server.
 */
@RunWith(RobolectricTestRunner.class)
public class AddAccountTest {

    /** Extends the library's screen the way the app's add-account screen does. */
    public static class Host extends BaseAccountActivity {
        TokenInfo success;

        @Override
        public void onResultSuccess(TokenInfo authResult) {
            success = authResult;
        }

        @Override
        public void onResultFailure(TokenInfo authResult) {
        }
    }

    private PassportServer server;
    private Host host;

    @Before
    public void setUp() {
        server = TestServer.start();
        server.addAccount("alice", "secret1").mobile = "13800000001";
        host = start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static Intent clientAuth() {
        return new Intent().putExtra("client_auth_from", "mpc_test").putExtra("client_auth_sign_key", "sign")
                .putExtra("client_auth_crypt_key", "crypt");
    }

    private static Host start() {
        return Robolectric.buildActivity(Host.class, clientAuth()).setup().get();
    }

    private void type(int id, String text) {
        ((TextView) host.findViewById(id)).setText(text);
    }

    private void click(int id) {
        host.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private boolean shown(int id) {
        return host.findViewById(id).isShown();
    }

    private void login(String account, String password) {
        ((LoginView) host.findViewById(R.id.login_view)).setAccount(account);
        type(R.id.login_password, password);
        click(R.id.login_click);
    }


    private static Callable<Boolean> toast(final String text) {
        return new Callable<Boolean>() {
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        };
    }

    private Callable<Boolean> succeeded() {
        return new Callable<Boolean>() {
            public Boolean call() {
                return host.success != null;
            }
        };
    }

    private Callable<Boolean> showing(final int id) {
        return new Callable<Boolean>() {
            public Boolean call() {
                return shown(id);
            }
        };
    }

    @Test
    public void loginRefusesEmptyAccountCountsWrongPasswordsThenAsksForCaptcha() throws Exception {
        login("", "secret1");
        assertEquals("请输入帐号", ShadowToast.getTextOfLatestToast());
        for (int left = 2; left >= 0; left--) {
            login("alice", "wrongpw1");
            TestServer.waitFor(toast("密码错误，还可以尝试" + left + "次"));
        }
        login("alice", "secret1");
        TestServer.waitFor(showing(R.id.login_captcha_layout));
        assertNull(host.success);

        type(R.id.login_captcha_text, server.lastCode("captcha"));
        click(R.id.login_click);
        TestServer.waitFor(succeeded());
        assertFalse(host.success.q.isEmpty());
        assertFalse(host.success.t.isEmpty());
        assertEquals("alice", host.success.extraInfo.getString("username"));
    }

    @Test
    public void registerByPhoneCodeAndByEmail() throws Exception {
        click(R.id.login_quick_register);
        type(R.id.register_down_sms_tel_text, "13900000002");
        type(R.id.register_down_sms_password_text, "newpass1");
        click(R.id.register_down_sms_reg);
        TestServer.waitFor(showing(R.id.register_down_sms_captcha_view));
        type(R.id.register_down_sms_captcha_text, server.lastCode("13900000002"));
        click(R.id.register_down_sms_captcha_commit);
        TestServer.waitFor(succeeded());
        assertTrue(server.account("13900000002").hasPassword("newpass1"));

        host = start();
        click(R.id.login_quick_register);
        click(R.id.register_email_button);
        ((QAccountEditText) host.findViewById(R.id.register_qaet_account)).setText("bob@example.cn");
        EditText password = (EditText) host.findViewById(R.id.register_email_password);
        password.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        assertEquals("a", password.getText().toString());
        password.setText("bobpass1");
        click(R.id.register_email_click);
        TestServer.waitFor(showing(R.id.register_email_active_view));
        assertEquals("bob@example.cn", ((TextView) host.findViewById(R.id.register_email_addr)).getText().toString());
        assertFalse(server.account("bob@example.cn").loginEmailActive);

        // Logging in before activation (nothing saved from registering) offers the activation page,
        // naming the masked address.
        host = start();
        UiHelper.saveRegisterAccount(host, "");
        login("bob@example.cn", "bobpass1");
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        ShadowDialog.getLatestDialog().findViewById(R.id.add_accounts_dialog_error_ok_btn).performClick();
        assertTrue(shown(R.id.register_email_active_view));
        assertEquals("b*****b@example.cn", ((TextView) host.findViewById(R.id.register_email_addr)).getText().toString());
    }

    @Test
    public void screensStartOnDefaultsWithoutExtrasAndRegisteringOffersTheGivenUser() {
        host = Robolectric.buildActivity(Host.class).setup().get();
        assertTrue(shown(R.id.login_view));
        ListView list = (ListView) Robolectric.buildActivity(SelectAccountExample.class).setup().get()
                .findViewById(R.id.select_account_list);
        assertEquals(0, list.getCount());

        host = Robolectric.buildActivity(Host.class, clientAuth().putExtra("init_user", "13900000003")).setup().get();
        click(R.id.login_quick_register);
        assertEquals("13900000003", ((TextView) host.findViewById(R.id.register_down_sms_tel_text)).getText().toString());
    }

    @Test
    public void findPasswordThroughItsThreePagesThenLogIn() throws Exception {
        click(R.id.login_forget_password);
        type(R.id.findpwd_by_mobile_text, "13800000001");
        click(R.id.findpwd_by_mobile_next);
        TestServer.waitFor(showing(R.id.findpwd_by_mobile_captcha_view));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        type(R.id.findpwd_by_mobile_captcha_text, server.lastCode("13800000001"));
        click(R.id.findpwd_by_mobile_captcha_commit);
        assertTrue(shown(R.id.findpwd_by_mobile_savePwd));
        type(R.id.findpwd_by_mobile_savePwd_passwd_input, "newpass2");
        click(R.id.findpwd_by_mobile_savePwd_click);
        TestServer.waitFor(showing(R.id.login_view));
        assertTrue(server.account("alice").hasPassword("newpass2"));

        click(R.id.login_click);
        TestServer.waitFor(succeeded());
    }

    @Test
    public void exampleReturnsTheSelectedStoredAccount() throws Exception {
        login("alice", "secret1");
        TestServer.waitFor(succeeded());
        Intent intent = clientAuth().putExtra(BaseSelectAccountActivity.accountsKey,
                new Parcelable[] { host.success.toQihooAccount() });
        server.account("alice").nickname = "Alice";
        SelectAccountExample example = Robolectric.buildActivity(SelectAccountExample.class, intent).setup().get();
        ListView list = (ListView) example.findViewById(R.id.select_account_list);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return example.isFinishing();
            }
        });
        assertEquals(BaseSelectAccountActivity.RESULT_SELECTED, shadowOf(example).getResultCode());
        QihooAccount selected = shadowOf(example).getResultIntent()
                .getParcelableExtra(BaseSelectAccountActivity.selectedAccountKey);
        assertNotNull(selected);
        assertEquals("alice", selected.userId);
        assertEquals("Alice", selected.extras.getString("key_nickname"));
    }
}
