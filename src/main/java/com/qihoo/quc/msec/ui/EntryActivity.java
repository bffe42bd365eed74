/*
 * Splash screen that waits one second before choosing the next screen. Both deciding flags are
 * read from stored preferences in onCreate, before the delayed EntryRunnable is posted.
 * navigateNext picks the guide, the main screen or the gesture check, and onDestroy cancels the
 * pending runnable.
 */
package com.qihoo.quc.msec.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import com.qihoo.quc.msec.R;
import com.qihoo.quc.msec.auth.AppDataPrefs;
import com.qihoo.quc.msec.auth.GesturePwdPrefs;

// 闪屏页：等待1秒后进入引导页、主界面或手势密码界面
public class EntryActivity extends Activity {
    private static final String TAG = "EntryActivity";
    /**
     * Read once in onCreate, so a gesture password set during the delay is not seen.
     */
    private boolean hasGesturePwd;
    private Handler handler = new Handler();
    private boolean needGuide;

    /**
     * The guide takes priority over everything else; when no guide is due, the gesture screen is
     * chosen only if a pattern is set. Each branch finishes the splash so it is not left on the
     * back stack.
     */
    final void navigateNext() {
            if (needGuide) {
                Intent intent = new Intent(this, GuideActivity.class);
                startActivity(intent);
                finish();
            } else if (!hasGesturePwd) {
                Intent intent = new Intent(this, QucmsecMainActivity.class);
                startActivity(intent);
                finish();
            } else {
                Intent intent = new Intent(this, GesturePwdActivity.class);
                startActivity(intent);
                finish();
            }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_entry);

        needGuide = AppDataPrefs.getInstance().isFirstUsed();
        hasGesturePwd = GesturePwdPrefs.getInstance().isPwdSet();
        // The delay is 1000 ms, and the runnable is posted on the main thread's handler.
        handler.postDelayed(new EntryRunnable(this), 1000);
    }

    @Override
    protected void onDestroy() {
        // Leaving during the delay drops the pending start of the next screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
