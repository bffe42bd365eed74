package com.qihoo.quc.msec.ui.fragment;

import android.view.View;

/** 打开菜单的回调 */
public interface MenuItemClickListener {
    /**
     * 侧边菜单某项被点击后的回调函数
     * @param menuItem menu item的引用（use ids to identify menu items）
     */
    void onMenuItemClick(View menuItem);
}
