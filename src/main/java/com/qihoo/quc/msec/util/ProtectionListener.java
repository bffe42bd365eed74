package com.qihoo.quc.msec.util;

/**
 * 登录保护状态变化的回调
 */
public interface ProtectionListener {
    /**
     * @param opened 登录保护是否已开启
     */
    void onProtectionChanged(boolean opened);
}
