/*
 * Exercises AccountProxy and AccountStore end to end against the local PassportServer started by
 * TestServer, using one account that has a mobile number and a security e-mail. Each test logs in
 * through the proxy into its own store slot. It then covers login records, app binding with
 * dynamic passwords, session refresh and the security-verification ticket chain. Both results and
 * server error codes are checked, and each case is set up through the server's clock offset, last
 * issued codes and session expiry.
 */
package com.qihoo.quc.msec.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.qihoo.quc.msec.SystemApplication;
import com.qihoo.quc.msec.TestServer;
import com.qihoo.quc.msec.common.AccountBindException;
import com.qihoo.quc.msec.common.CodedException;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import passport.PassportServer;

@RunWith(RobolectricTestRunner.class)
public class AccountProxyServerTest {
    private PassportServer server;
    private PassportServer.Account account;
    private AccountProxy proxy;

    @Before
    public void setUp() {
        server = TestServer.start();
        account = server.addAccount("alice", "secret1");
        account.mobile = "13800000001";
        account.secEmail = "alice@example.cn";
        proxy = new AccountProxy();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private interface Call {
        void run() throws Exception;
    }

    /**
     * Passes only if the call throws a CodedException with this errno. If the call returns
     * normally, fail() throws an AssertionError, which is not caught, and any other exception
     * propagates.
     */
    private static void assertRefused(String errno, Call call) throws Exception {
        try {
            call.run();
            fail();
        } catch (CodedException e) {
            assertEquals(errno, e.getCode());
        }
    }

    /**
     * Every call is a real login, so the server records one more login for the account.
     */
    private AccountStore loggedIn(String slot) throws Exception {
        AccountStore store = new AccountStore(slot);
        store.saveUserInfo(proxy.login("alice", "secret1"));
        return store;
    }

    @Test
    public void loginChecksPasswordAndRecordsEachLoginNewestFirst() throws Exception {
        try {
            proxy.login("alice", "wrong");
            fail();
        } catch (CodedException e) {
            assertEquals("5009", e.getCode());
            assertEquals("密码错误", e.getMessage());
        }
        // The first login is stamped an hour earlier on the server clock, so in the newest-first
        // list its record must come second.
        server.setClockOffset(-3600);
        loggedIn("user0");
        server.setClockOffset(0);
        AccountStore store = loggedIn("user0");
        assertEquals(account.qid, store.getValue("qid"));
        assertEquals("13800000001", store.getValue("secmobile"));
        assertFalse(store.getQAndTMap().get("Q").toString().isEmpty());

        store.fetchLoginRecords();
        JSONArray records = store.getLoginRecords();
        assertEquals(2, records.length());
        assertTrue(records.getJSONObject(0).getString("act_time")
                .compareTo(records.getJSONObject(1).getString("act_time")) > 0);
    }

    @Test
    public void bindingAndDynamicPassword() throws Exception {
        server.setClockOffset(7200);
        AccountStore store = loggedIn("user1");
        // With the server two hours ahead, syncServerTime must store an offset near 7200 seconds
        // under relative_time. The two seconds of slack cover the time the request takes.
        store.syncServerTime();
        long offset = SystemApplication.getGlobalPreferences().getLong("relative_time", 0);
        assertTrue(Math.abs(offset - 7200) <= 2);

        proxy.sendSmsCode("13800000001", true);
        assertRefused("1350", () -> proxy.bindApp(store.getQAndTMap(), "000000", 0));
        // lastCode reads the code the server just issued for this number, so no SMS is needed.
        JSONObject bind = proxy.bindApp(store.getQAndTMap(), server.lastCode("13800000001"), 0);
        store.setSeed(bind.getString("mobile_token_seed"));
        store.setSerialNum(bind.getString("serial_num"));
        store.setServerTime(bind.getLong("time_stamp"));
        assertEquals(account.seed, store.getSeed());
        // The token built from the returned seed, serial number and server time must equal the
        // server's own dynamic password for the account.
        assertEquals(server.dynamicPassword(account), store.generateToken());
        assertEquals(account.qid, store.fetchByQid().getString("qid"));

        // a token ten minutes old is refused
        store.setRelativeTime(offset - 600);
        // Moving the relative time back 600 seconds makes generateToken use a clock ten minutes
        // behind the server, which the server refuses.
        assertRefused("1010002", store::fetchByQid);
        store.setRelativeTime(offset);

        // stale Q/T: refreshUser falls back to the dynamic password, which brings new Q/T
        server.expireSessions(account);
        assertRefused("1042", store::fetchByQAndT);
        store.refreshUser();
        store.fetchByQAndT();

        // Unbinding clears the seed on the server. After that, fetchByQid throws
        // AccountBindException instead of a CodedException.
        proxy.unbindApp(store.getQAndTMap(), store.generateToken());
        assertEquals(null, account.seed);
        try {
            store.fetchByQid();
            fail();
        } catch (AccountBindException expected) {
        }
    }

    @Test
    public void secWaysChainTheVerifyTicket() throws Exception {
        AccountStore store = loggedIn("user2");
        SecurityInfo ways = proxy.getSecWays("1", store.getQAndTMap());
        assertEquals("13800000001", ways.getSecMobileNumber());
        assertEquals("alice@example.cn", ways.getSecEmail());
        // An account with no login e-mail reports an empty string, not null.
        assertEquals("", ways.getLoginEmail());

        proxy.sendSmsCode("13800000001", true);
        SecWayResponse first = proxy.checkSecWay("secMobile", server.lastCode("13800000001"),
                ways.getVerifyType(), store.getQAndTMap());
        // A single check does not give trust; the second check must carry the ticket that the
        // first one returned.
        assertFalse(first.isTrust());
        proxy.sendCodeByEmail("alice@example.cn");
        String code = server.lastCode("alice@example.cn");
        // the first ticket was used up; a wrong code leaves the new one usable
        assertRefused("1010022", () -> proxy.checkSecWay("secEmail", code, ways.getVerifyType(),
                store.getQAndTMap()));
        assertRefused("1350", () -> proxy.checkSecWay("secEmail", "000000", first.getVt(),
                store.getQAndTMap()));
        SecWayResponse second = proxy.checkSecWay("secEmail", code, first.getVt(), store.getQAndTMap());
        assertTrue(second.isTrust());
        assertTrue(proxy.checkUserSecTrust(store.getQAndTMap()));
    }
}
