/*
 * Runs the side menu: a header with the current account's avatar and name, a masked secondary
 * mobile number, and four items whose clicks go to a MenuItemClickListener set by the host. Views
 * are looked up once, on first inflation. Account data is reloaded on every onResume, so changes
 * made on other screens show when the menu returns.
 */
package com.qihoo.quc.msec.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import com.qihoo.quc.msec.BaseFragment;
import com.qihoo.quc.msec.R;
import com.qihoo.quc.msec.auth.AccountManager;
import com.qihoo.quc.msec.auth.AccountStore;
import com.qihoo.quc.msec.ui.task.AvatarLoadTask;
import com.qihoo.quc.msec.util.MaskUtils;
import com.qihoo360.accounts.ui.util.PressFeedback;

/**
 * 侧边菜单控制器
 */
public class MenuListFragment extends BaseFragment implements View.OnClickListener {
    private ImageView headIcon;
    private TextView nameView, mobileNumberView;

    // 侧边菜单相关的引用定义
    private View accountManagerView, secMobileView, settingView, aboutView;

    private AccountStore userInfo;
    private MenuItemClickListener menuItemListener;

    //初始化侧边菜单栏的所有的引用
    private void initViews() {

        // personal info
        headIcon = (ImageView) findView(R.id.menu_list_head_icon);
        nameView = (TextView) findView(R.id.menu_list_name);

        // menu items
        accountManagerView = findView(R.id.menu_list_account_manager);
        secMobileView = findView(R.id.menu_list_sec_mobile);
        settingView = findView(R.id.menu_list_setting);
        aboutView = findView(R.id.menu_list_about);

        mobileNumberView = (TextView) findView(R.id.menu_list_mobile_number);

        int maskColor = getResources().getColor(R.color.qucmsec_click_mask);

        // 各个菜单项的点击效果
        PressFeedback.applyPressFeedback(accountManagerView, maskColor);
        PressFeedback.applyPressFeedback(secMobileView, maskColor);
        PressFeedback.applyPressFeedback(settingView, maskColor);
        PressFeedback.applyPressFeedback(aboutView, maskColor);
        // Only these four views get the listener; the header avatar and name get none here.
        accountManagerView.setOnClickListener(this);
        secMobileView.setOnClickListener(this);
        settingView.setOnClickListener(this);
        aboutView.setOnClickListener(this);
    }

    // 打开菜单项的回调
    public void setMenuItemListener(MenuItemClickListener menuItemListener) {
        this.menuItemListener = menuItemListener;
    }

    // 菜单项的点击交给回调处理
    @Override
    public void onClick(View view) {
        if (menuItemListener != null) {
            menuItemListener.onMenuItemClick(view);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept, so initViews runs only on the first inflation. A returned root is
        // first detached from its old parent, since a view can have only one.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_menu_list, container, false);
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
    public void onResume() {
        super.onResume();
        // Read again on each resume, so a change of front account elsewhere updates the header and
        // mobile item.
        userInfo = AccountManager.getInstance().getFrontUserObject();
        // 设置头像和名字
        new AvatarLoadTask(headIcon, nameView, R.drawable.menu_avator).execute("");
        // 加载密保手机
        String mobile = userInfo.getValue("secmobile");
        // An empty or absent secondary mobile hides the whole item instead of showing a blank
        // number; otherwise only a masked form is displayed.
        if (TextUtils.isEmpty(mobile)) {
            secMobileView.setVisibility(View.GONE);
        } else {
            secMobileView.setVisibility(View.VISIBLE);
            mobileNumberView.setText(MaskUtils.maskMobile(mobile));
        }
    }
}
