/*
 * Dialog-style activity that shows the new version's tips and starts the APK download from its OK
 * button. It registers itself as the UpdateManager listener, so it receives progress and
 * completion callbacks. On success it checks that the downloaded file's certificate equals this
 * app's signature and that its package name matches, and only then launches the installer. On
 * failure it shows a toast and closes.
 */
package com.qihoo.quc.msec.update;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.qihoo.quc.msec.R;
import com.qihoo.quc.msec.common.AccountConfig;
import com.qihoo.quc.msec.util.UiUtils;

import java.io.File;

public class UpdateScreen extends Activity implements UpdateListener {
    private static final String TAG = "UpdateScreen";
    public Context context = this;
    ApkDownloadTask downloadTask = null;
    public static String EXTRA_NEW_VERSION = "app_update_new_version";
    public static String EXTRA_TIPS = "app_update_tips";
    public static String EXTRA_URL = "app_update_url";
	public static String EXTRA_MODE = "app_update_mode";
	ProgressBar progressBar;
	Button okButton;
	Button cancelButton;
	private TextView titleView;
	private TextView messageView;
	
    /**
     * CloseClickListener receives this activity.
     */
    View.OnClickListener dismissListener = new CloseClickListener(this);
    private View.OnClickListener cancelListener = new HideClickListener(this);


    /**
     * Must run before initData, which writes to these views.
     */
    private void initViews() {
        progressBar = (ProgressBar) findViewById(R.id.ud_progressbar);
        titleView = (TextView) findViewById(R.id.ud_tv_dialog_title);
        messageView = (TextView) findViewById(R.id.ud_tv_dialog_msg);
        okButton = (Button) findViewById(R.id.ud_btn_ok);
        cancelButton = (Button) findViewById(R.id.ud_btn_cancel);
    }

    /**
     * Assumes the intent carries extras, since getExtras() is used without a null check. Version,
     * tips and url are also copied into UpdateManager so that its notification can reopen this
     * screen with the same data.
     */
    private void initData() {
        UpdateManager.getInstance(this.getApplicationContext()).setListener(this);
        String newVersion = this.getIntent().getExtras().getString(EXTRA_NEW_VERSION);
        String tips = this.getIntent().getExtras().getString(EXTRA_TIPS);
        UpdateManager.getInstance(this.getApplicationContext()).tips = tips;
        UpdateManager.getInstance(this.getApplicationContext()).version = newVersion;

        titleView.setText(R.string.update_title);
        messageView.setText(tips);
        okButton.setText(R.string.common_download);
        cancelButton.setText(R.string.update_has_new_cancel);

        String url = this.getIntent().getExtras().getString(EXTRA_URL);
        UpdateManager.getInstance(this.getApplicationContext()).url = url;

        okButton.setOnClickListener(new DownloadClickListener(this,url));
        cancelButton.setOnClickListener(cancelListener);
    }

    @Override
    public void onProgress(int progress) {
        progressBar.setProgress(progress);
    }

    @Override
    public void onDownloadComplete(Context context, final int errorCode, boolean canceled) {
        UpdateManager.getInstance(getApplicationContext()).cancelNotification(getApplicationContext());
        if (errorCode == 0 && !canceled) {
            Toast.makeText(context, R.string.update_download_success, Toast.LENGTH_SHORT).show();
            // The APK is always checked at this fixed path under accountDir.
            String path = AccountConfig.accountDir + "360account_android.apk";

            //1)文件完整签名一致性校验
            String apkSignature = UpdateHelper.getApkSignature(new File(path));
            String appSignature = UpdateHelper.getAppSignature(this);
            boolean signatureMatches = false;
            // Both signatures must be non-empty and equal. A null from either side counts as a
            // mismatch.
            if (!TextUtils.isEmpty(apkSignature) && !TextUtils.isEmpty(appSignature) && apkSignature.equals(appSignature)) {
            	signatureMatches = true;
            }
            
            // On a mismatch the screen stays open and nothing is installed.
            if (!signatureMatches) {
            	Toast.makeText(this, R.string.update_download_signature_wrong, Toast.LENGTH_SHORT).show();
            	return;
            }
            
            //2)包名匹配, 不安裝敌人的东西
            String apkPackageName = UpdateHelper.getApkPackageName(context, path);
            // Install starts only if the archive's package name equals this app's own package
            // name.
            if (!UiUtils.isEmpty(apkPackageName) && context.getPackageName().equals(apkPackageName)) {
            	UpdateHelper.installApk(context, path);
		    	// After the installer is launched, the cached update info is cleared and OK
		    	// switches to an install action.
		    	UpdatePrefs.getInstance().saveUpdateInfo(null);
		    	okButton.setText(R.string.common_install);
		    	okButton.setOnClickListener(new InstallClickListener(this));
            } else {
				Toast.makeText(this, R.string.update_download_packagename_wrong, Toast.LENGTH_SHORT).show();
				return;
            }
        } else {
            // -1 reports a storage failure. Any other failure shows a toast only when not
            // cancelled, and the screen closes in every case.
            if (errorCode == -1) {
                Toast.makeText(this, R.string.update_storage_fail, Toast.LENGTH_SHORT).show();
            } else if (!canceled) {
                Toast.makeText(this, R.string.update_download_fail, Toast.LENGTH_SHORT).show();
            }
            this.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_dialog);
		initViews();
        initData();
    }
}
