/*
 * Drives the about, feedback, time-sync and update screens in Robolectric against a fresh local
 * PassportServer for each test, with real background tasks. Where a screen needs account data, a
 * front user is logged in first. Views are pressed through tap so that repeated presses are not
 * dropped, and await waits for a toast, a finishing activity or a started activity. Before an
 * update download, the app's package is given a signature and external storage is mounted with
 * free space. The saved file's length and the progress bar are checked afterwards.
 */
package com.qihoo.quc.msec.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.Signature;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.qihoo.quc.msec.R;
import com.qihoo.quc.msec.SystemApplication;
import com.qihoo.quc.msec.TestServer;
import com.qihoo.quc.msec.auth.AccountManager;
import com.qihoo.quc.msec.auth.AccountProxy;
import com.qihoo.quc.msec.auth.AccountStore;
import com.qihoo.quc.msec.common.AccountConfig;
import com.qihoo.quc.msec.update.HttpDownloader;
import com.qihoo.quc.msec.update.UpdateScreen;
import com.qihoo.quc.msec.util.DebugLog;
import com.qihoo360.accounts.ui.activity.WebViewActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import passport.PassportServer;

@RunWith(RobolectricTestRunner.class)
public class AboutJobsTest {
    private PassportServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Runs the main looper until done holds (background tasks run for real), at most 5 s. The
     * clock moves on too: ApkDownloadTask waits on a ConditionVariable, which reads it.
     */
    private static void await(Callable<Boolean> done) throws Exception {
        // 250 rounds of 20 ms make the five-second limit. Each round advances the looper's clock
        // and also sleeps, so both queued main-thread work and background threads can move on.
        for (int i = 0; i < 250 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        // The final check makes a timeout fail the test instead of returning quietly.
        assertTrue(done.call());
    }

    /** A tap; the clock moves on first so that UiUtils.isFastClick lets a repeated tap through. */
    private static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
    }

    private AccountStore loggedInFront() throws Exception {
        server.addAccount("alice", "secret1");
        // Saves a real login into slot user0 and makes that slot the front user for the screens
        // under test.
        AccountStore front = AccountManager.getInstance().getUser("user0");
        front.saveUserInfo(new AccountProxy().login("alice", "secret1"));
        AccountManager.getInstance().setFrontUser(front);
        return front;
    }

    private static String text(int id) {
        return SystemApplication.getInstance().getString(id);
    }

    @Test
    public void aboutShowsVersionOpensProtocolAndFiveSerialTapsToggleDebugLog() throws Exception {
        // The serial number is stored before the activity starts, so the serial dialog below shows
        // it.
        loggedInFront().setSerialNum("SN20240001");
        AboutAppActivity about = Robolectric.setupActivity(AboutAppActivity.class);
        // The version label is the resource text followed directly by 3.0.0.
        assertEquals(text(R.string.about_app_version) + "3.0.0",
                ((TextView) about.findViewById(R.id.tv_app_version)).getText().toString());
        tap(about.findViewById(R.id.tv_app_protocal));
        Intent page = shadowOf(about).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(AccountConfig.protocolUrl, page.getStringExtra("url"));

        tap(about.findViewById(R.id.rl_settings_serial_num));
        TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.qucmsec_dialog_message_text);
        assertEquals("SN20240001", message.getText().toString());
        // The toggle is compared with the state before the taps, so the test holds whether debug
        // logging starts on or off.
        boolean wasEnabled = DebugLog.isEnabled();
        // Five taps on the dialog's message flip the switch once. Because tap moves the clock a
        // second ahead each time, no tap counts as a fast click.
        for (int i = 0; i < 5; i++) {
            tap(message);
        }
        assertEquals(!wasEnabled, DebugLog.isEnabled());
        // The toast names the state the switch was flipped to.
        assertEquals(text(wasEnabled ? R.string.debug_log_file_close : R.string.debug_log_file_open),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackNeedsAMessageAndReachesTheServer() throws Exception {
        loggedInFront();
        final FeedBackActivity activity = Robolectric.setupActivity(FeedBackActivity.class);

        ((EditText) activity.findViewById(R.id.tv_feedback_msg)).setText("  ");
        // Text made only of spaces counts as no message: the press just shows the feedback_msg
        // toast.
        tap(activity.findViewById(R.id.bt_feedback_click));
        assertEquals(text(R.string.feedback_msg), ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.tv_feedback_msg)).setText(" 很好用 ");
        ((EditText) activity.findViewById(R.id.tv_feedback_addr)).setText("qq 12345");
        tap(activity.findViewById(R.id.bt_feedback_click));
        // The activity finishes only after the feedback request has completed.
        await(activity::isFinishing);
        assertEquals(text(R.string.feedback_msg_success), ShadowToast.getTextOfLatestToast());
        // The server receives the message trimmed of its spaces and the contact exactly as
        // entered.
        assertArrayEquals(new String[] {"很好用", "qq 12345"}, server.feedback().get(0));
    }

    @Test
    public void timeSyncStoresTheServerOffset() throws Exception {
        // With the server clock two hours ahead, the auto sync must leave the store about 7200
        // seconds ahead of the device clock.
        server.setClockOffset(7200);
        final UpdateTimeActivity activity = Robolectric.setupActivity(UpdateTimeActivity.class);
        tap(activity.findViewById(R.id.bt_uptime_auto));
        await(() -> text(R.string.time_update_success).equals(ShadowToast.getTextOfLatestToast()));
        long offset = activity.userInfo.getCurrentServerTime() - new Date().getTime() / 1000;
        assertTrue(Math.abs(offset - 7200) <= 2);
        // The shown time is the synced server time formatted as HH:mm in the default time zone.
        assertEquals(new SimpleDateFormat("HH:mm").format(new Date(activity.userInfo.getCurrentServerTime() * 1000L)),
                ((TextView) activity.findViewById(R.id.tv_uptime_time)).getText().toString());
    }

    @Test
    public void updateCheckOpensUpdateScreenWhoseDownloadIsCheckedThenFindsNone() throws Exception {
        // Robolectric's network is mobile with no APN extra: no carrier proxy is used
        assertEquals("", HttpDownloader.getProxyHost(SystemApplication.getInstance()));
        // The server offers version 3.1.0, newer than the 3.0.0 the about screen shows.
        server.setUpdate("3.1.0", false, "", "");
        ActivityController<AboutAppActivity> about = Robolectric.buildActivity(AboutAppActivity.class).setup();
        tap(about.get().findViewById(R.id.rl_settings_update));
        // peek leaves the intent in place, so getNextStartedActivity below can still take it.
        await(() -> shadowOf(about.get()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(about.get()).getNextStartedActivity();
        assertEquals(UpdateScreen.class.getName(), intent.getComponent().getClassName());
        assertEquals(server.baseUrl() + "/update.apk", intent.getStringExtra(UpdateScreen.EXTRA_URL));
        // After a pause and a resume, the new-version marker must be visible.
        about.pause().resume();
        assertEquals(View.VISIBLE, about.get().findViewById(R.id.ib_has_new).getVisibility());

        // an installed app is signed; Robolectric's own package carries no signature
        SystemApplication app = SystemApplication.getInstance();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature("3082")};
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Gives the external storage directory 10000 blocks, all free and available, so the
        // download finds room.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 10000, 10000, 10000);
        final UpdateScreen screen = Robolectric.buildActivity(UpdateScreen.class, intent).setup().get();
        tap(screen.findViewById(R.id.ud_btn_ok));
        // the stand-in's download is not a package signed like this app, so it is not offered for install
        await(() -> text(R.string.update_download_signature_wrong).equals(ShadowToast.getTextOfLatestToast()));
        // The whole 48 KiB body is saved and the bar reaches 100, even though the install is
        // refused.
        assertEquals(48 * 1024, new File(AccountConfig.accountDir + "360account_android.apk").length());
        assertEquals(100, ((ProgressBar) screen.findViewById(R.id.ud_progressbar)).getProgress());

        // With no version offered, the same press finds no update and shows the checkup message,
        // and after a resume the marker is hidden again.
        server.setUpdate(null, false, "", "");
        tap(about.get().findViewById(R.id.rl_settings_update));
        await(() -> text(R.string.settings_checkup_msg).equals(ShadowToast.getTextOfLatestToast()));
        about.pause().resume();
        assertEquals(View.GONE, about.get().findViewById(R.id.ib_has_new).getVisibility());
    }

    @Test
    public void updateDownloadWithoutAContentLengthIsStillAccepted() throws Exception {
        SystemApplication app = SystemApplication.getInstance();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature("3082")};
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 10000, 10000, 10000);
        File apk = new File(AccountConfig.accountDir + "360account_android.apk");
        // Deleting the file first makes sure the length checked at the end comes from this
        // download alone.
        apk.delete();
        Intent intent = new Intent(app, UpdateScreen.class).putExtra(UpdateScreen.EXTRA_TIPS, "")
                .putExtra(UpdateScreen.EXTRA_URL, server.baseUrl() + "/update.apk?chunked");
        UpdateScreen screen = Robolectric.buildActivity(UpdateScreen.class, intent).setup().get();
        tap(screen.findViewById(R.id.ud_btn_ok));
        // chunked transfer names no length: the whole download still goes on to the signature check
        await(() -> text(R.string.update_download_signature_wrong).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(48 * 1024, apk.length());
    }
}
