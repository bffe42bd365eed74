/*
 * Checks AccountStore, AccountManager and BaseResponse without a server. The tests cover how bound
 * slots are counted and which slot is the front one, which name saveUserInfo shows for an account
 * and what it refuses, how the token follows the seed and the stored server time, and how the
 * response envelope turns into a result or a CodedException.
 */
package com.qihoo.quc.msec.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.qihoo.quc.msec.common.CodedException;
import com.qihoo.quc.msec.util.OtpUtils;

import java.util.Date;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountStoreTest {

    /**
     * Builds a user-info object with the keys saveUserInfo reads. secmobile, with zone and number,
     * is added only when a mobile is given.
     */
    private static JSONObject user(String username, String loginEmail, String mobile) throws Exception {
        JSONObject info = new JSONObject().put("qid", "100").put("head_pic", "http://h/p.png")
                .put("username", username).put("nickname", "n").put("loginemail", loginEmail);
        if (mobile != null) {
            info.put("secmobile", new JSONObject().put("zone", "86").put("number", mobile));
        }
        return info;
    }

    @Test
    public void slotsFollowBindingAndRemoval() {
        AccountManager manager = AccountManager.getInstance();
        AccountStore first = manager.getUser("user0");
        AccountStore second = manager.getUser("user1");
        first.setAppBind(true);
        second.setAppBind(true);
        manager.unbindUser(first);
        manager.unbindUser(second);
        manager.setFrontUser(second);
        assertEquals(2, manager.getBoundCount());
        assertTrue(manager.isFrontUser(second));
        // With user0 and user1 in use, getCurrentUser(false) is expected to give the user2 slot.
        assertEquals("user2", manager.getCurrentUser(false).getPrefsName());

        manager.removeUser(second);
        assertEquals(1, manager.getBoundCount());
        // with no front user left, the first bound slot becomes the front one
        assertEquals("user0", manager.getFrontUserObject().getPrefsName());
        manager.removeUser(first);
        assertEquals(0, manager.getBoundCount());
        // A slot name the manager does not hand out gives a store named invalid_user.
        assertEquals("invalid_user", manager.getUser("user9").getPrefsName());
    }

    @Test
    public void saveUserInfoChoosesTheShownAccountAndNeedsItsKeys() throws Exception {
        AccountStore store = new AccountStore("user3");
        // With a login e-mail, the shown account masks the e-mail's local part and keeps its first
        // and last characters: "abcdef" becomes "a*****f".
        store.saveUserInfo(user("360U100", "abcdef@x.com", "13812345678"));
        assertEquals("a*****f@x.com", store.getValue("account"));
        // With no login e-mail, the mobile is masked instead and keeps its first three and last
        // three digits.
        store.saveUserInfo(user("360U100", "", "13812345678"));
        assertEquals("138*****678", store.getValue("account"));
        // A username not in the 360U form is shown as it stands, even when a login e-mail is
        // present.
        store.saveUserInfo(user("zhang", "abcdef@x.com", null).put("Q", "q1").put("T", "t1"));
        assertEquals("zhang", store.getValue("account"));
        assertEquals("q1", store.getQAndTMap().get("Q"));
        try {
            // An empty head_pic makes saveUserInfo throw IllegalArgumentException, and the account
            // saved before stays unchanged.
            store.saveUserInfo(user("zhang", "", null).put("head_pic", ""));
            fail();
        } catch (IllegalArgumentException expected) {
            assertEquals("zhang", store.getValue("account"));
        }
    }

    @Test
    public void tokenFollowsSeedAndServerClock() {
        AccountStore store = new AccountStore("user4");
        // With no seed stored, generateToken returns six zeros.
        assertEquals("000000", store.generateToken());
        String seed = "3132333435363738393031323334353637383930";
        store.setSeed(seed);
        long serverTime = new Date().getTime() / 1000 + 3600;
        store.setServerTime(serverTime);
        // The counter is the server time minus 360 seconds, taken in whole minutes, as upper-case
        // hex. For a server time of 1000000: (1000000 - 360) / 60 = 16660, which is hex 4114.
        String counter = Long.toHexString((serverTime - 360) / 60).toUpperCase();
        assertEquals(OtpUtils.generate(seed, counter, 6), store.generateToken());
    }

    @Test
    public void responseEnvelopeReportsServerCodeAndBadBody() throws Exception {
        BaseResponse response = new BaseResponse(new AccountProxy());
        // A body with errno "0" parses into a response that carries that errno.
        assertEquals("0", response.parse("{\"errno\":\"0\",\"errmsg\":\"\"}").errno);
        try {
            response.parse("{\"errno\":\"1042\",\"errmsg\":\"登录已过期\"}");
            fail();
        } catch (CodedException e) {
            assertEquals("1042", e.getCode());
            assertEquals("登录已过期", e.getMessage());
        }
        try {
            // A body that is not JSON becomes a CodedException with code -1.
            response.parse("<html>");
            fail();
        } catch (CodedException e) {
            assertEquals("-1", e.getCode());
        }
    }
}
