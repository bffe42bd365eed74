/*
 * Scans QR codes from the camera preview and acts on the decoded text. onCreate initialises
 * CameraManager and loads the tips text. onResume then either opens the camera at once, if a
 * preview surface already exists, or waits for surfaceCreated. Once the camera is open, a
 * CaptureHandler is created and decoded results come back through handleDecodeResult. Text
 * containing "target=qucmsec" opens QrcodeOkActivity for a result; any other text shows an error
 * dialog and stops the handler. onPause quits the handler and closes the camera, so each resume
 * starts a fresh session. A RESULT_OK from the confirm screen is passed on to this activity's
 * caller, and this activity finishes.
 */
package com.qihoo.quc.msec.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.Result;
import com.qihoo.quc.msec.R;
import com.qihoo.quc.msec.SystemApplication;
import com.qihoo.quc.msec.auth.AccountProxy;
import com.qihoo.quc.msec.auth.QrCodeInfo;
import com.qihoo.quc.msec.util.DebugLog;
import com.qihoo.quc.msec.util.UiUtils;
import com.qihoo.quc.msec.util.zxing.camera.CameraManager;
import com.qihoo.quc.msec.util.zxing.decode.CaptureHandler;
import com.qihoo.quc.msec.util.zxing.decode.InactivityTimer;
import com.qihoo.quc.msec.util.zxing.view.ViewfinderView;
import com.qihoo360.accounts.ui.util.UiHelper;

import java.util.Vector;

public class CaptureActivity extends Activity implements SurfaceHolder.Callback, View.OnClickListener {
    private static final String TAG = "CaptureActivity";
    private TextView titleView;
    /**
     * True between surfaceCreated and surfaceDestroyed; it decides whether initCameraSurface can
     * open the camera now or must wait for the callback.
     */
    private boolean hasSurface;
    private ViewfinderView viewfinderView;
    private CaptureHandler captureHandler;
    /**
     * Only ever assigned null, so CaptureHandler receives null for both the formats and the
     * character set.
     */
    private Vector decodeFormats;
    private String characterSet;
    private InactivityTimer inactivityTimer;
    /**
     * Taken from the launching intent's "tips" extra; when that is empty, CaptureInitTask is
     * started instead.
     */
    String tips;
    private Dialog errorDialog;
    AccountProxy accountHelper;
    QrCodeInfo sessionData;
    /**
     * Links onActivityResult to the QrcodeOkActivity launch.
     */
    private final int REQUEST_CODE = 11;

    /**
     * Opens the camera on the given surface, then creates a CaptureHandler only if none exists. If
     * opening throws, it shows a toast and finishes the activity.
     */
    private void initCamera(SurfaceHolder holder) {
        try {
            CameraManager.get().openCamera(holder);
            if (captureHandler == null) {
                captureHandler = new CaptureHandler(this, decodeFormats,
                        characterSet);
            }
        } catch (Exception e) {
            DebugLog.error(TAG, e);
            Toast.makeText(getApplicationContext(), SystemApplication.getInstance().getString(R.string.qrcode_camera_unuse),
                    Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * The barcode bitmap is accepted but not used here. Empty text only shows a toast.
     */
    private void handleTextResult(String value, Bitmap barcode) {
        if (TextUtils.isEmpty(value)) {
            Toast toast = Toast.makeText(this, getResources().getText(R.string.scan_faild), Toast.LENGTH_SHORT);
            toast.show();
        } else {
            if (value.contains("target=qucmsec")) { // 扫码成功
                Intent intent = new Intent(this, QrcodeOkActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("result", value);
                intent.putExtras(bundle);
                // Started for a result so the confirm screen's RESULT_OK can close this scanner as
                // well.
                startActivityForResult(intent, REQUEST_CODE);
                overridePendingTransition(R.anim.slide_in_bottom, R.anim.null_animation);

            } else {
                // The activity is also passed as a click listener; onClick dismisses errorDialog
                // when it sees add_accounts_dialog_error_ok_btn.
                errorDialog = UiHelper.showDialog(this, this,
                        R.string.done, -1,
                        "提示", new SpannableStringBuilder(getString(R.string.not_support_other_platform)));
                errorDialog.setOnDismissListener(new CaptureDismissListener(this));
                // The handler is quit and dropped so no further results arrive behind the dialog;
                // the next initCamera builds a new one.
                if (captureHandler != null) {
                    captureHandler.quit();
                    captureHandler = null;
                }
            }
        }
    }

    /**
     * Runs before initViews, so the viewfinder is first given the intent's tips value. setTipsText
     * copies tips into the viewfinder again if the value changes later.
     */
    private void loadTips() {
        tips = getIntent().getStringExtra("tips");
        if (TextUtils.isEmpty(tips)) {
            new CaptureInitTask(this).execute();
        }
    }

    final void setTipsText() {
        this.viewfinderView.setText(tips);
    }

    private void initViews() {
        this.viewfinderView = ((ViewfinderView) findViewById(R.id.viewfinder_view));
        this.viewfinderView.setText(tips);
        this.hasSurface = false;
        this.inactivityTimer = new InactivityTimer(this);

        findViewById(R.id.qihoo_accounts_top_back).setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.qihoo_accounts_top_title);
        titleView.setText(R.string.title_activity_qrcode);
    }

    /**
     * Called from each onResume. If the surface survived the pause, the camera opens immediately;
     * otherwise this activity is registered as the surface callback, and surfaceCreated opens it.
     */
    final void initCameraSurface() {
        this.inactivityTimer.onActivity();
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        if (this.hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            // SURFACE_TYPE_PUSH_BUFFERS is needed by camera previews on older Android versions.
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }

        this.decodeFormats = null;
        this.characterSet = null;
    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    /**
     * Resets the inactivity timer before handling the text, so each decode counts as activity.
     */
    public void handleDecodeResult(Result result, Bitmap barcode) {
        inactivityTimer.onActivity();
        handleTextResult(result.getText(), barcode);
    }

    /**
     * Returns null while no camera session is running, for example after onPause or after an
     * unsupported code.
     */
    public Handler getHandler() {
        return captureHandler;
    }

    public void drawViewfinder() {
        viewfinderView.drawViewfinder();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE) {
            // Any other result leaves the scanner open; the onResume that follows reopens the
            // camera.
            if (resultCode == Activity.RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks that isFastClick flags for the same view id are ignored.
        if (UiUtils.isFastClick(view.getId())) {
            return;
        }

        switch (view.getId()) {
            case R.id.qihoo_accounts_top_back:
                finish();
                break;

            case R.id.add_accounts_dialog_error_ok_btn:
                UiHelper.dismissDialog(this, errorDialog);
                break;
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        // Must come before any CameraManager.get() call, which happens in initCamera and onPause.
        CameraManager.init(getApplication());
        accountHelper = new AccountProxy();
        loadTips();
        initViews();
    }

    protected void onDestroy() {
        this.inactivityTimer.shutdown();
        super.onDestroy();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The handler is quit before the camera closes, and it is nulled so initCamera creates a new
     * one on the next resume.
     */
    protected void onPause() {
        super.onPause();
        if (this.captureHandler != null) {
            this.captureHandler.quit();
            this.captureHandler = null;
        }
        this.inactivityTimer.cancel();
        CameraManager.get().closeCamera();
    }

    protected void onResume() {
        super.onResume();
        initCameraSurface();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Opens the camera only on the first creation of each surface.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only the flag is cleared here; the camera itself is closed in onPause.
        hasSurface = false;
    }
}
