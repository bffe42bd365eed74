/*
 * Tests the QR-code login flow: the guide screen, the camera scanner, and the screen that confirms
 * a login for the front account. setUp binds a logged-in account in slot "user0" and makes it the
 * front account. Frames are built as NV21 buffers holding a real QR code and fed to Robolectric's
 * shadow camera, so decoding runs on the app's own path. A decoded login code starts
 * QrcodeOkActivity, whose confirm button asks the server to approve the code. Tests then read the
 * result back through server.qrLogin, or check that a locked account or a foreign code is refused.
 */
package com.qihoo.quc.msec.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.qihoo.quc.msec.R;
import com.qihoo.quc.msec.TestServer;
import com.qihoo.quc.msec.auth.AccountManager;
import com.qihoo.quc.msec.auth.AccountProxy;
import com.qihoo.quc.msec.auth.AccountStore;
import com.qihoo.quc.msec.util.UiUtils;
import com.qihoo.quc.msec.util.zxing.camera.CameraManager;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import passport.PassportServer;

@RunWith(RobolectricTestRunner.class)
public class QrcodeLoginTest {
    /**
     * Tests append a code to this prefix. server.qrLogin with that same code then gives the qid
     * that confirmed it, or null if none did.
     */
    private static final String LOGIN_CODE = "http://passport.example/qr?target=qucmsec&type=1&data=";
    private PassportServer server;
    private PassportServer.Account account;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        account = server.addAccount("zhang", "pass123");
        AccountStore front = AccountManager.getInstance().getUser("user0");
        front.saveUserInfo(new AccountProxy().login("zhang", "pass123"));
        // The slot is marked as bound so the confirm screen accepts it as the front account.
        front.setAppBind(true);
        AccountManager.getInstance().setFrontUser(front);
        // isFastClick keeps the last click across tests, while the clock starts again with each
        ReflectionHelpers.setStaticField(UiUtils.class, "lastClickId", 0);
    }

    @After
    public void tearDown() {
        server.stop();
    }


    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A camera preview frame (NV21) showing text as a QR code in its middle. */
    private static byte[] frame(String text, int width, int height) throws Exception {
        // The code fills half the smaller side, so a 640×480 preview gets a 240×240 code.
        int side = Math.min(width, height) / 2;
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        // NV21 holds a full-size luma plane followed by chroma at a quarter size, so the buffer is
        // 1.5 × width × height bytes, for example 460800 for 640×480.
        byte[] yuv = new byte[width * height * 3 / 2];
        Arrays.fill(yuv, 0, width * height, (byte) 0xff);
        // Luma is filled white and chroma set to the neutral 0x80, giving a plain white frame.
        Arrays.fill(yuv, width * height, yuv.length, (byte) 0x80);
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                if (code.get(x, y)) {
                    // Dark modules set luma to 0, offset to centre the code. At 640×480 with side
                    // 240, x shifts by 200 and y by 120.
                    yuv[(y + (height - side) / 2) * width + x + (width - side) / 2] = 0;
                }
            }
        }
        return yuv;
    }

    private static CaptureActivity openScanner() {
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class,
                new Intent().putExtra("tips", "将二维码放入框内")).setup().get();
        // Calling surfaceCreated by hand lets the scanner open the camera, since no real surface
        // is created here.
        capture.surfaceCreated(((SurfaceView) capture.findViewById(R.id.preview_view)).getHolder());
        return capture;
    }

    @Test
    public void guideShowsTheServersTextAndOpensTheScanner() throws Exception {
        final QrcodeActivity guide = Robolectric.buildActivity(QrcodeActivity.class).setup().get();
        // The guide's title and steps come from the server, so the test waits for them to appear.
        TestServer.waitFor(() -> "扫码登录".equals(text(guide, R.id.item_title)));
        assertEquals("用本应用扫描页面上的二维码", text(guide, R.id.item_02));

        ((CheckBox) guide.findViewById(R.id.not_remind)).setChecked(true);
        guide.findViewById(R.id.bt_scan_qrcode).performClick();
        Intent scan = shadowOf(guide).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals("将二维码放入框内，即可自动扫描", scan.getStringExtra("tips"));
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        assertEquals("将二维码放入框内，即可自动扫描",
                ReflectionHelpers.getField(capture.findViewById(R.id.viewfinder_view), "text"));

        // "don't remind again": the next time the guide steps aside for the scanner
        QrcodeActivity again = Robolectric.buildActivity(QrcodeActivity.class).setup().get();
        assertTrue(again.isFinishing());
        assertEquals(CaptureActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aScannedLoginCodeIsConfirmedForTheFrontAccount() throws Exception {
        final CaptureActivity capture = openScanner();
        // The camera is read from CameraManager's private field so the frame can be built at the
        // preview size the scanner expects.
        Camera camera = ReflectionHelpers.getField(CameraManager.get(), "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        // Delivering the frame through the shadow camera makes the scanner decode it as it would a
        // real preview frame.
        shadowOf(camera).invokePreviewCallback(frame(LOGIN_CODE + "c0de1", size.width, size.height));
        TestServer.waitFor(() -> shadowOf(capture).peekNextStartedActivity() != null);
        Intent confirm = shadowOf(capture).getNextStartedActivity();
        assertEquals(QrcodeOkActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals(LOGIN_CODE + "c0de1", confirm.getStringExtra("result"));

        final QrcodeOkActivity ok = Robolectric.buildActivity(QrcodeOkActivity.class, confirm).setup().get();
        assertEquals("zhang", text(ok, R.id.tv_qrcode_name));
        ok.findViewById(R.id.bt_qrcode_loginConfirm).performClick();
        TestServer.waitFor(() -> ok.isFinishing());
        assertEquals(account.qid, server.qrLogin("c0de1"));
        assertEquals(Activity.RESULT_OK, shadowOf(ok).getResultCode());
    }

    @Test
    public void aLockedAccountIsRefusedWithItsMessage() throws Exception {
        // With the account locked on the server, the confirm request is refused and the screen
        // stays open.
        account.locked = true;
        Intent intent = new Intent().putExtra("result", LOGIN_CODE + "c0de2");
        final QrcodeOkActivity ok = Robolectric.buildActivity(QrcodeOkActivity.class, intent).setup().get();
        ok.findViewById(R.id.bt_qrcode_loginConfirm).performClick();
        TestServer.waitFor(() -> "账号已开启登录保护，不能扫码登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(ok.getString(R.string.qrcode_account_locked_first), text(ok, R.id.tv_tips_first));
        assertFalse(ok.isFinishing());
        // Null shows that the code was never confirmed for any account.
        assertNull(server.qrLogin("c0de2"));
    }

    @Test
    public void aForeignCodeShowsTheErrorAndScanningResumes() throws Exception {
        CaptureActivity capture = openScanner();
        // The decode result is passed in directly with a non-login URL, so no camera frame is
        // needed.
        capture.handleDecodeResult(new Result("http://example.com/other", null, null, BarcodeFormat.QR_CODE), null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // A null handler while the error dialog is showing means scanning is paused, and no
        // activity is started.
        assertNull(capture.getHandler());
        assertNull(shadowOf(capture).getNextStartedActivity());

        dialog.findViewById(R.id.add_accounts_dialog_error_ok_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // Dismissing the dialog restores the handler, so scanning resumes.
        assertNotNull(capture.getHandler());
    }
}
