/*
 * Pull-to-refresh callbacks for the login record list. onRefresh fetches records through
 * userConfig, parks any error text in the static LoginRecordActivity.pendingMessage, and ends the
 * refresh animation. onLoadMore shows and clears that pending text, then loads the stored records
 * into the list and rebuilds it.
 */
package com.qihoo.quc.msec.ui;

import android.text.TextUtils;

import com.qihoo.quc.msec.SystemApplication;
import com.qihoo.quc.msec.ui.widget.PullRefreshListener;
import com.qihoo.quc.msec.util.ToastUtils;

import org.json.JSONArray;

/**
 * 登录记录回调
 */
class LoginRecordCallback implements PullRefreshListener {

    final LoginRecordActivity activity;

    LoginRecordCallback(LoginRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        try {
            activity.userConfig.fetchLoginRecords();
        } catch (Exception e) {
            // The field is static, so the text stays after this call until onLoadMore shows it and
            // resets it to empty.
            LoginRecordActivity.pendingMessage = e.getMessage();
        }
        activity.refreshableView.finishRefreshing();
    }

    @Override
    public void onLoadMore() {
        if (!TextUtils.isEmpty(LoginRecordActivity.pendingMessage)) {
            ToastUtils.showToast(SystemApplication.getInstance(), LoginRecordActivity.pendingMessage, 500);
            LoginRecordActivity.pendingMessage = "";
        }
        JSONArray data = activity.userConfig.getLoginRecords();
        activity.loadRecords(data);
        activity.setupList();
    }
}
