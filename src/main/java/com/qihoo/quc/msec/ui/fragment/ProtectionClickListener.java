/*
 * Click handler for the safe-lock toggle; it ignores rapid repeat clicks and opens the switch
 * dialog of the fragment's lock helper.
 */
package com.qihoo.quc.msec.ui.fragment;

import android.view.View;

import com.qihoo.quc.msec.util.UiUtils;

/** 点击事件处理 */
class ProtectionClickListener implements View.OnClickListener {
    final SafeLockFragment fragment;

    ProtectionClickListener(SafeLockFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (UiUtils.isFastClick(view.getId())) {
            return;
        }
        // 显示切换对话框，并开始切换
        fragment.lockHelper.showSwitchDialog(fragment);
    }
}
