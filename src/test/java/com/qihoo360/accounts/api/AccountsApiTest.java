/*
 * Drives the library's request classes (login, captcha, register, SMS, refresh, RPC, head shot,
 * profile changes) against a PassportServer started per test. Every request reports to one Result,
 * which records the last callback as an event string and value. The helper await drains the main
 * looper until that event appears. run does the same for bare request builders through
 * AsyncStringRequest. Two tests involve no server: one checks SignatureUtil signing, and one
 * checks that an https failure through an unreachable proxy is tried only once.
 */
package com.qihoo360.accounts.api;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.qihoo.quc.msec.TestServer;
import com.qihoo360.accounts.api.auth.RegisterTask;
import com.qihoo360.accounts.api.auth.callback.RegisterCallback;
import com.qihoo360.accounts.api.auth.client.ClientAuth;
import com.qihoo360.accounts.api.http.async.AsyncStringRequest;
import com.qihoo360.accounts.api.task.CaptchaLoader;
import com.qihoo360.accounts.api.task.DownSmsRegister;
import com.qihoo360.accounts.api.task.LoadUserInfo;
import com.qihoo360.accounts.api.task.LoginTask;
import com.qihoo360.accounts.api.task.QucRpc;
import com.qihoo360.accounts.api.task.RefreshUser;
import com.qihoo360.accounts.api.task.SendEmailTask;
import com.qihoo360.accounts.api.task.UploadHeadShot;
import com.qihoo360.accounts.api.task.callback.CaptchaCallback;
import com.qihoo360.accounts.api.task.callback.DownSmsRegisterListener;
import com.qihoo360.accounts.api.task.callback.EmailActiveCallback;
import com.qihoo360.accounts.api.task.callback.HeadShotListener;
import com.qihoo360.accounts.api.task.callback.RefreshUserListener;
import com.qihoo360.accounts.common.util.Md5Util;
import com.qihoo360.accounts.http.ApiException;
import com.qihoo360.accounts.http.ExtendedRequestUrlBuilder;
import com.qihoo360.accounts.http.HttpPostRequest;
import com.qihoo360.accounts.http.SignatureUtil;
import com.qihoo360.accounts.internal.callback.AccountCallback;
import com.qihoo360.accounts.internal.callback.RequestCallback;
import com.qihoo360.accounts.internal.model.CaptchaInfo;
import com.qihoo360.accounts.internal.model.TokenInfo;
import com.qihoo360.accounts.internal.task.CheckMobileAppTask;
import com.qihoo360.accounts.internal.task.ModifyNickNameTask;
import com.qihoo360.accounts.internal.task.ModifyPwdTask;
import com.qihoo360.accounts.json.ApiResponse;
import com.qihoo360.accounts.json.AppInfo;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.UnsupportedEncodingException;
import java.net.ServerSocket;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import passport.PassportServer;

/**
 * The library's requests through its own entry classes, against the stand-in in-process.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountsApiTest {

    private PassportServer server;
    private Context ctx;
    /**
     * One client auth shared by every request in a test.
     */
    private final ClientAuth auth = new ClientAuth("test", "sign-key", "crypt-key");

    /** Records the callback a request ends with as "event" and its value. */
    static class Result implements AccountCallback, CaptchaCallback, RegisterCallback, DownSmsRegisterListener,
            RefreshUserListener, RequestCallback, HeadShotListener, EmailActiveCallback {
        /**
         * Null until a callback fires. await polls it.
         */
        String event;
        Object value;

        /**
         * Overwrites, so the last callback wins.
         */
        void done(String e, Object v) {
            event = e;
            value = v;
        }

        public void onCaptchaNeeded() { done("captcha needed", null); }
        public void onCaptchaWrong() { done("captcha wrong", null); }
        public void onEmailInactive(String hint, String url) { done("inactive", hint); }
        public void onSuccess(TokenInfo ti) { done("success", ti); }
        /**
         * The overloads differ in their event text: this one writes "error code", while the ones
         * with a type write "error type code".
         */
        public void onError(int code, String msg, JSONObject data) { done("error " + code, data); }
        public void onResult(int type, int code, String msg, JSONObject data) { done("error " + type + " " + code, data); }
        public void onErrorCode(int code) { done("error " + code, null); }
        public void onSuccess(CaptchaInfo info) { done("captcha", info); }
        public void onRegExist(String account) { done("exists", account); }
        public void onVcodeInput(CaptchaInfo info) { done("captcha", info); }
        public void onOtherError(int code, String msg) { done("error " + code, msg); }
        public void onWifiDisable() { done("no network", null); }
        public void onWifiExtNetError() { done("net error", null); }
        public void onError(int type, int code, String msg) { done("error " + type + " " + code, msg); }
        public void onSmsCodeSent() { done("code sent", null); }
        public void onPending(String msg) { done("pending", msg); }
        public void onError(int type, int code, String msg, ApiResponse r) { done("error " + type + " " + code, r); }
        public void onSuccess(ApiResponse r) { done("success", r); }
        public void onSuccess() { done("success", null); }
    }

    @Before
    public void setUp() {
        server = TestServer.start();
        ctx = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Up to 250 rounds of draining the looper and sleeping 20 ms, about 5 seconds. Returns even if
     * no event came, so the assertion shows a null event.
     */
    private static Result await(Result r) throws InterruptedException {
        for (int i = 0; i < 250 && r.event == null; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
        return r;
    }

    /**
     * sc and captcha are null until the server asks for a captcha.
     */
    private Result login(String name, String pwd, String sc, String captcha) throws Exception {
        Result r = new Result();
        new LoginTask(ctx, auth, getMainLooper(), r).request(name, pwd, sc, captcha, false, "s");
        return await(r);
    }

    private Result captcha() throws Exception {
        Result r = new Result();
        new CaptchaLoader(ctx, auth, getMainLooper(), r).request();
        return await(r);
    }

    /** Runs a request builder as the tasks do and gives the reply. */
    private JSONObject run(ExtendedRequestUrlBuilder builder) throws Exception {
        final Result r = new Result();
        new AsyncStringRequest(ctx, builder) {
            @Override
            public void onError(int error) {
                r.done("error " + error, null);
            }

            @Override
            protected void onSuccess(String str) {
                r.done("success", str);
            }
        }.execute();
        assertEquals("success", await(r).event);
        return new JSONObject((String) r.value);
    }

    /**
     * pairs alternates name and value: ("account","139…","condition","1") makes two params.
     */
    private Result rpc(String method, String... pairs) throws Exception {
        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        for (int i = 0; i < pairs.length; i += 2) {
            params.add(new BasicNameValuePair(pairs[i], pairs[i + 1]));
        }
        Result r = new Result();
        new QucRpc(ctx, auth, getMainLooper(), r).request(method, params, null, null);
        return await(r);
    }

    @Test
    public void loginRefusesAWrongPasswordAndGivesTheUserForTheRightOne() throws Exception {
        server.addAccount("zhang", "secret1");
        Result r = login("zhang", "wrong", null, null);
        // A wrong password reports type 10000, code 5009, with restTimes in the data.
        assertEquals("error 10000 5009", r.event);
        assertEquals("2", ((JSONObject) r.value).optString("restTimes"));

        r = login("zhang", "secret1", null, null);
        assertEquals("success", r.event);
        TokenInfo ti = (TokenInfo) r.value;
        assertEquals(server.account("zhang").qid, ti.qid);
        // The qid is also present in the extra info.
        assertEquals(ti.qid, ti.extraInfo.getString("qid"));
        // Q/T come from the cookies: they let the user's info be fetched
        Result info = new Result();
        // Refreshing with that Q/T returns the same user name.
        new RefreshUser(ctx, auth, getMainLooper(), info).refresh("zhang", ti.q, ti.t, null, null);
        assertEquals("success", await(info).event);
        assertEquals("zhang", ((TokenInfo) info.value).username);
    }

    @Test
    public void captchaIsDemandedAfterFailuresAndChecked() throws Exception {
        server.addAccount("li", "secret1");
        // Three failures switch the account to needing a captcha, even for the right password.
        for (int i = 0; i < 3; i++) {
            login("li", "wrong", null, null);
        }
        assertEquals("captcha needed", login("li", "secret1", null, null).event);

        CaptchaInfo first = (CaptchaInfo) captcha().value;
        // Bytes 1 and 2 are the 'P' and 'N' of the PNG signature.
        assertTrue(first.imageData.length > 8 && first.imageData[1] == 'P' && first.imageData[2] == 'N');
        // A wrong captcha text is told apart from a wrong password.
        assertEquals("captcha wrong", login("li", "secret1", first.sc, "wrong").event);

        // A new captcha is loaded, and the server's latest captcha text passes.
        CaptchaInfo second = (CaptchaInfo) captcha().value;
        assertEquals("success", login("li", "secret1", second.sc, server.lastCode("captcha")).event);
    }

    @Test
    public void registersByEmailOnceAndSendsTheActivationMail() throws Exception {
        Result r = new Result();
        new RegisterTask(ctx, auth, getMainLooper(), r).registerWithEmailActive("wang@example.com", "secret1", "", "");
        assertEquals("success", await(r).event);
        assertNotNull(((TokenInfo) r.value).q);

        r = new Result();
        // A second registration of the same e-mail reports that it exists.
        new RegisterTask(ctx, auth, getMainLooper(), r).register("wang@example.com", "secret2", "", "");
        assertEquals("exists", await(r).event);

        r = new Result();
        new SendEmailTask(ctx, auth, r).execute("wang@example.com", "");
        assertEquals("success", await(r).event);
        r = new Result();
        new SendEmailTask(ctx, auth, r).execute("nobody@example.com", "");
        // Sending mail to an address with no account gives code 1105.
        assertEquals("error 10000 1105", await(r).event);
    }

    @Test
    public void registersAMobileWithTheSmsCode() throws Exception {
        Result sent = new Result();
        DownSmsRegister register = new DownSmsRegister(ctx, auth, sent);
        register.startListen("13800000001", "secret1", true);
        // startListen sends the code first.
        assertEquals("code sent", await(sent).event);

        Result done = new Result();
        // The same register object continues with a new listener for the code step.
        register.setListener(done);
        register.registerWithCode(server.lastCode("13800000001"));
        assertEquals("success", await(done).event);
        assertEquals("13800000001", ((TokenInfo) done.value).secMobile);
        // The account is created under the mobile number with the given password.
        assertTrue(server.account("13800000001").hasPassword("secret1"));
    }

    @Test
    public void refreshReportsStaleQT() throws Exception {
        server.addAccount("zhao", "secret1");
        TokenInfo ti = (TokenInfo) login("zhao", "secret1", null, null).value;
        // Old Q/T no longer refresh, and the task reports pending.
        server.expireSessions(server.account("zhao"));
        Result r = new Result();
        new RefreshUser(ctx, auth, getMainLooper(), r).refresh("zhao", ti.q, ti.t, null, null);
        assertEquals("pending", await(r).event);
    }

    @Test
    public void qucRpcSendsTheFindPasswordCode() throws Exception {
        server.addAccount("sun", "secret1").mobile = "13900000002";
        // The condition "1" request succeeds for a known mobile, and the server records a code.
        assertEquals("success", rpc("CommonAccount.sendSmsCode", "account", "13900000002", "condition", "1").event);
        assertNotNull(server.lastCode("13900000002"));
        Result r = rpc("CommonAccount.sendSmsCode", "account", "13900000003", "condition", "1");
        // An unknown number gives 1105, and the reply carries the message "this mobile number is
        // not registered".
        assertEquals("error 10000 1105", r.event);
        assertEquals("该手机号未注册", ((ApiResponse) r.value).errorMessage);
    }

    @Test
    public void uploadsTheHeadShotAndLoadsTheCookies() throws Exception {
        server.addAccount("zhou", "secret1");
        TokenInfo ti = (TokenInfo) login("zhou", "secret1", null, null).value;
        // A short PNG-like body: the signature bytes and then a few data bytes.
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 0, 1, 2, 3};
        Result r = new Result();
        new UploadHeadShot(ctx, auth, getMainLooper(), r).upload(ti.q, ti.t, "head_shot",
                new DataInputStream(new ByteArrayInputStream(png)), ".png");
        assertEquals("success", await(r).event);
        String url = ((ApiResponse) r.value).getStringData();
        // The returned URL ends with the account's qid and the uploaded extension.
        assertTrue(url.endsWith("/avatar/" + ti.qid + ".png"));

        r = new Result();
        new LoadUserInfo(ctx, auth, getMainLooper(), r).load(ti.q, ti.t);
        assertEquals("success", await(r).event);
        // The loaded info includes a Q cookie.
        assertNotNull(((ApiResponse) r.value).getMap().get("Q"));
    }

    @Test
    public void modifiesNickNameAndPasswordAndChecksApps() throws Exception {
        server.addAccount("wu", "secret1");
        TokenInfo ti = (TokenInfo) login("wu", "secret1", null, null).value;
        // errno 0 means the nickname change was accepted. The server then holds the new name.
        assertEquals(0, run(new ModifyNickNameTask(ctx, auth, ti.q, ti.t, "小吴")).getInt("errno"));
        assertEquals("小吴", server.account("wu").nickname);
        assertEquals(0, run(new ModifyPwdTask(ctx, auth, "wu", "secret1", "secret2")).getInt("errno"));
        assertTrue(server.account("wu").hasPassword("secret2"));
        // Sends one package in the app check, and the reply echoes it back in data.
        String pkgs = AppInfo.toJsonArray(Arrays.asList(new AppInfo("ab12", "com.example.app", "1.0")));
        JSONObject reply = run(new CheckMobileAppTask(ctx, auth, pkgs));
        assertEquals("com.example.app", reply.getJSONArray("data").getJSONObject(0).getString("pkg"));
    }

    @Test
    public void signsTheSortedPairsWithoutTouchingTheRequestParams() {
        ArrayList list = new ArrayList(Arrays.asList(new BasicNameValuePair("b", "2"),
                new BasicNameValuePair("a", "1"), new BasicNameValuePair("c", "3")));
        String sig = SignatureUtil.sign(list, "key");
        // Pairs are sorted by name and joined as name=value with the key appended: "a=1b=2c=3key",
        // then hashed with MD5.
        assertEquals(Md5Util.md5("a=1b=2c=3key"), sig);
        // the signed list is a new one, so a retry signs the same params again
        List signed = new ClientAuth("test", "key", "").getParams(list);
        assertEquals(3, list.size());
        // The copy has the signature appended as a fourth pair, while the input list keeps its
        // three.
        assertEquals(new BasicNameValuePair("sig", sig).toString(), signed.get(3).toString());
    }

    @Test
    public void httpsFailureIsReportedWithoutAPlainHttpRetry() throws Exception {
        // a proxy port where nothing listens, so every attempt fails
        ServerSocket socket = new ServerSocket(0);
        socket.close();
        // The proxy settings are static and shared, so the finally block resets them for other
        // tests.
        ProxyConfig.host = "127.0.0.1";
        ProxyConfig.port = socket.getLocalPort();
        final List<URI> tried = new ArrayList<URI>();
        HttpPostRequest request = new HttpPostRequest() {
            @Override
            protected HttpRequestBase createRequest() throws UnsupportedEncodingException {
                // Records the URI each time a request is built, one entry per attempt.
                tried.add(uri);
                return super.createRequest();
            }
        };
        request.setUri(new URI("https://127.0.0.1:" + server.port() + "/request.php"));
        try {
            request.execute();
            fail();
        } catch (ApiException e) {
            // A failed connection surfaces as ApiException code 20107.
            assertEquals(20107, e.getErrorCode());
        } finally {
            ProxyConfig.host = null;
            ProxyConfig.port = 0;
        }
        // Exactly one attempt, and it used https.
        assertEquals(Arrays.asList(new URI("https://127.0.0.1:" + server.port() + "/request.php")), tried);
    }
}
