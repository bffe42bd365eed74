/*
 * Shows the login-protection lock screen: a toggle button, a title bar with a back button, and a
 * tip text and picture that follow the lock state. onViewCreated creates a SecPwdToggle, registers
 * this fragment as its ProtectionListener and binds the toggle button with open and closed icons.
 * State reports then arrive in onProtectionChanged. ProtectionClickListener and BackClickListener
 * handle the two buttons.
 */
package com.qihoo.quc.msec.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.qihoo.quc.msec.BaseFragment;
import com.qihoo.quc.msec.R;
import com.qihoo.quc.msec.util.ProtectionListener;
import com.qihoo.quc.msec.util.SecPwdToggle;

/**
 * 封装安全锁的UI的界面
 */
public class SafeLockFragment extends BaseFragment implements ProtectionListener {

    // 安全锁的提示语
    private TextView tipsView;

    private ImageView icon;

    // 锁的状态切换的Helper
    SecPwdToggle lockHelper;

    private View protectionBtn;

    /**
     * Must run before onViewCreated, which binds protectionBtn, and before any state report, which
     * writes tipsView and icon.
     */
    private void initViews() {
        // 按钮引用
        protectionBtn = findView(R.id.protection_btn);
        // 点击切换
        protectionBtn.setOnClickListener(new ProtectionClickListener(this));
        // 标题
        ((TextView) findView(R.id.qihoo_accounts_top_title)).setText(R.string.title_activity_sec_lock);
        ((Button) findView(R.id.qihoo_accounts_top_back)).setOnClickListener(new BackClickListener(this));
        // 提示
        tipsView = (TextView) findView(R.id.qucmsec_protection_tips);
        icon = (ImageView) findView(R.id.qucmsec_protection_tips_img);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept root view: initViews runs once, and on later passes the root is detached from its
        // old parent before being returned.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_safe_lock, container, false);
            initViews();
        } else {
            ViewParent parent = rootView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 初始化Helper
        lockHelper = new SecPwdToggle(getActivity());
        // 添加监听
        lockHelper.setListener(this);
        // 绑定处理
        lockHelper.bindViewIcons(protectionBtn, R.drawable.lock_protection_opened, R.drawable.lock_protection_closed);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any child result of RESULT_OK, whatever the request code, reopens the switch dialog.
        if (resultCode == Activity.RESULT_OK) {
            lockHelper.showSwitchDialog(this);
        }
    }

    @Override
    public void onProtectionChanged(boolean opened) {
        // Text, text color and sketch picture are all switched together, so the tip never mixes
        // open and closed looks.
        if (opened) {
            tipsView.setText(R.string.protection_opend);
            tipsView.setTextColor(getResources().getColor(R.color.qucmsec_protection_open));
            icon.setBackgroundResource(R.drawable.sketch_opened);
        } else {
            tipsView.setText(R.string.protection_closed);
            icon.setBackgroundResource(R.drawable.sketch_closed);
            tipsView.setTextColor(getResources().getColor(R.color.qucmsec_protection_close));
        }
    }
}
