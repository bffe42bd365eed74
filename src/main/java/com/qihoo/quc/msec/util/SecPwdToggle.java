/*
 * Drives the login-protection switch for the front account: the bound icon follows the account's
 * stored lock flag, showSwitchDialog asks for confirmation, and its OK button starts
 * AccountLockTask. verifyAccount runs SecWaysTask instead, which either switches directly or opens
 * identity verification with REQUEST_VERIFY; that task reads activity and fragment from here, so
 * the fragment is stored before it starts.
 */
package com.qihoo.quc.msec.util;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.qihoo.quc.msec.R;
import com.qihoo.quc.msec.auth.AccountManager;
import com.qihoo360.accounts.ui.util.UiHelper;

/**
 * 登录保护（账号锁）的开关：图标跟着前台账号的加锁状态，确认后向服务器切换；
 * 服务器要求先验证身份时打开身份验证，结果交给发起切换的fragment
 */
public class SecPwdToggle implements View.OnClickListener {
    /**
     * 身份验证页面的请求码
     */
    static final int REQUEST_VERIFY = 1;

    final Activity activity;
    private View iconView;
    private int openedRes, closedRes;
    private ProtectionListener listener;
    /**
     * Kept so onClick can dismiss the confirmation this toggle opened.
     */
    private Dialog switchDialog;

    /**
     * 发起切换的fragment，身份验证的结果回到它的onActivityResult
     */
    Fragment fragment;

    public SecPwdToggle(Activity activity) {
        this.activity = activity;
    }

    /**
     * 绑定首页的登录保护图标
     */
    public void bindView(ImageView view) {
        bindViewIcons(view, R.drawable.protection_opened, R.drawable.protection_closed);
    }

    /**
     * 绑定显示状态的控件和开启、关闭时的图片，并立即显示当前状态
     */
    public void bindViewIcons(View view, int openedRes, int closedRes) {
        this.iconView = view;
        this.openedRes = openedRes;
        this.closedRes = closedRes;
        // refreshState dereferences iconView, so a view must be bound before any separate
        // refreshState call.
        refreshState();
    }

    public void setListener(ProtectionListener listener) {
        this.listener = listener;
    }

    /**
     * 按当前状态询问是否开启或关闭，确定后发送切换
     */
    public void showSwitchDialog(Fragment fragment) {
        this.fragment = fragment;
        // The question follows the current state: it asks about closing when the account is locked
        // and about opening otherwise.
        int msg = isOpened() ? R.string.qucmsec_close_dialog_msg : R.string.qucmsec_open_dialog_msg;
        switchDialog = UiHelper.showDialog(activity, this, R.string.qucmsec_dialog_btn_confirm,
                R.string.qucmsec_dialog_btn_cancel, activity.getString(R.string.title_activity_sec_lock),
                activity.getString(msg));
    }

    /**
     * 已通过验证的账号直接切换，否则取得验证方式后打开身份验证
     */
    public void verifyAccount(Fragment fragment) {
        this.fragment = fragment;
        new SecWaysTask(this).execute();
    }

    /**
     * 按保存的状态刷新图标，并通知监听者
     */
    public void refreshState() {
        boolean opened = isOpened();
        iconView.setBackgroundResource(opened ? openedRes : closedRes);
        if (listener != null) {
            listener.onProtectionChanged(opened);
        }
    }

    final boolean isOpened() {
        // Reads the front user's stored flag; no server call is made here.
        return AccountManager.getInstance().getFrontUserObject().isAccountLocked();
    }

    final void switchProtection() {
        new AccountLockTask(this).execute();
    }

    @Override
    public void onClick(View v) {
        // A second click on the same view within 500 ms is dropped.
        if (UiUtils.isFastClick(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.add_accounts_dialog_error_ok_btn:
                UiUtils.dismissDialog(activity, switchDialog);
                // The dismiss is skipped if the activity is finishing, but the switch is sent
                // either way.
                switchProtection();
                break;
            case R.id.add_accounts_dialog_error_cancel_btn:
            // Cancel and the title icon only close the dialog.
            case R.id.add_accounts_dialog_error_title_icon:
                UiUtils.dismissDialog(activity, switchDialog);
                break;
        }
    }
}
