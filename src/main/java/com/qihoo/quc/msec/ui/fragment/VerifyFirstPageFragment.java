/*
 * Lists the verification channels bound to an account for a first-login check, one numbered row
 * per channel. Submission goes to a VerifyClickListener that reports to the host activity. The
 * factory packs zone, mobile and both emails through VerifyArgs, and onCreateView restores them on
 * first inflation. onViewCreated then rebuilds the rows, and verifyMethods keeps the channel keys
 * in the same order as the rows.
 */
package com.qihoo.quc.msec.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qihoo.quc.msec.BaseFragment;
import com.qihoo.quc.msec.R;
import com.qihoo.quc.msec.ui.VerifyArgs;
import com.qihoo.quc.msec.util.MaskUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 首次登录身份验证
 */
public class VerifyFirstPageFragment extends BaseFragment {

    // 整体内容的容器
    private LinearLayout itemContainer;
    // 提交按钮
    private Button commitBtn;

    /**
     * Stored in onCreateView so addItem can inflate rows later, in onViewCreated.
     */
    private LayoutInflater inflater;

    // 验证渠道的参数
    private VerifyArgs verifyArgs;

    List verifyMethods = new ArrayList();

    public static VerifyFirstPageFragment newInstance(String zone, String mobile,
                                                      String loginEmail, String secEmail) {
        VerifyFirstPageFragment fragment = new VerifyFirstPageFragment();
        Bundle bundle = VerifyArgs.newArgs(zone, mobile, loginEmail, secEmail);
        fragment.setArguments(bundle);
        return fragment;
    }

    //初始化UI
    private void initViews() {
        commitBtn = (Button) findView(R.id.commit_btn);
        itemContainer = (LinearLayout) findView(R.id.verify_first_page_content);
        // 提交结果交给宿主Activity处理
        AuthResultCallback callback = (AuthResultCallback) getActivity();
        commitBtn.setOnClickListener(new VerifyClickListener(this, callback));
    }

    // 添加View，使用成员变量inflater
    // title一般为 已绑定手机，登录邮箱，密保邮箱
    // content为已绑定的值
    // serialNumber为序列号，1，2，3
    private void addItem(int titleId, String content, int serialNumber) {
        // Inflated against itemContainer for its layout params but not attached; addView below
        // attaches it.
        View itemView = inflater.inflate(R.layout.verify_first_page_item, itemContainer, false);
        TextView titleView = (TextView) itemView.findViewById(R.id.item_title);
        TextView contentView = (TextView) itemView.findViewById(R.id.item_content);
        TextView serialNumberView = (TextView) itemView.findViewById(R.id.serial_number);
        // 设置值
        titleView.setText(titleId);
        contentView.setText(content);
        serialNumberView.setText(String.valueOf(serialNumber));
        // 添加到容器中
        itemContainer.addView(itemView);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Kept on every call, even when the cached root is reused.
        this.inflater = inflater;
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_verify_first_page, container, false);
            // Arguments are read only on first inflation; a reused root keeps the values read
            // then.
            verifyArgs = new VerifyArgs();
            verifyArgs.restore(getArguments());
            // 初始化views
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
        // A recreated view reuses the root view, so the items and keys of the last pass go first.
        itemContainer.removeAllViews();
        verifyMethods.clear();
        // Serial numbers count only the channels that are present, so rows are numbered without
        // gaps. With no mobile but both emails set, the login email is row 1, the secondary email
        // is row 2, and verifyMethods becomes loginEmail, secEmail.
        int serialNumber = 0;
        if (!TextUtils.isEmpty(verifyArgs.getMobile())) {
            serialNumber++;
            verifyMethods.add("secMobile");
            // Only masked forms of the mobile and emails reach the screen.
            String mobile = MaskUtils.maskMobile(verifyArgs.getMobile());
            addItem(R.string.qucmsec_bind_mobile, mobile, serialNumber);
        }
        if (!TextUtils.isEmpty(verifyArgs.getLoginEmail())) {
            serialNumber++;
            verifyMethods.add("loginEmail");
            String email = MaskUtils.maskEmail(verifyArgs.getLoginEmail());
            addItem(R.string.qucmsec_login_email, email, serialNumber);
        }
        if (!TextUtils.isEmpty(verifyArgs.getSecEmail())) {
            serialNumber++;
            verifyMethods.add("secEmail");
            String email = MaskUtils.maskEmail(verifyArgs.getSecEmail());
            addItem(R.string.qucmsec_sec_email, email, serialNumber);
        }
    }
}
