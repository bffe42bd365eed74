/*
 * Resyncs the dynamic-password token in the background, then reports the outcome in a toast. The
 * message is passed through the fragment's errorMsg field. The digit animation starts in
 * onPreExecute and is stopped from onPostExecute.
 */
package com.qihoo.quc.msec.ui.fragment;

import android.os.AsyncTask;

import com.qihoo.quc.msec.R;
import com.qihoo.quc.msec.SystemApplication;
import com.qihoo.quc.msec.util.DebugLog;
import com.qihoo.quc.msec.util.ToastUtils;
import com.qihoo.quc.msec.util.UiUtils;


/**
 * 动态密码的更新处理
 */
class DynPwdRefreshTask extends AsyncTask<String, Void, Boolean> {
    final MainPageFragment fragment;

    DynPwdRefreshTask(MainPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        boolean succ;
        try {
            // Any exception here, checked or not, becomes a failure whose message is kept for the
            // toast.
            fragment.userInfo.syncTokenStatus();
            succ = true;
        } catch (Exception e) {
            succ = false;
            fragment.errorMsg = e.getMessage();
        }
        return succ;
    }

    @Override
    protected void onPostExecute(Boolean success) {
        if (success) {
            fragment.errorMsg = SystemApplication.getInstance().getString(R.string.dy_pwd_fix_success);
        }
        DebugLog.info("MainPageFragment", "摇一摇返回值 ：" + fragment.errorMsg);
        ToastUtils.showToast(SystemApplication.getInstance(), fragment.errorMsg, 500);
        fragment.stopDigitAnimation();
    }

    @Override
    protected void onPreExecute() {
        if (ToastUtils.toast != null) {
            // Cancelling here makes AsyncTask call onCancelled instead of onPostExecute, so no
            // animation starts and no toast follows.
            cancel(true);
        } else {
            // 等待
            UiUtils.showLoading(fragment.getActivity());
            fragment.startDigitAnimation(); // 开始动画
        }

    }
}
