/*
 * Lets the main page ask its host to open the side menu.
 */
package com.qihoo.quc.msec.ui.fragment;

import android.view.View;

/** 打开侧边菜单的回调 */
public interface SlideMenuListener {
    void onOpenSlideMenu(View sourceView);
}
