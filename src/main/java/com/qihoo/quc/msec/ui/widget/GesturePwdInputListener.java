package com.qihoo.quc.msec.ui.widget;

/**
 * 手势密码绘制完成的回调
 */
public interface GesturePwdInputListener {
    /**
     * @param password 绘制出的手势，LocusPasswordView 的编码（经过的点的序号）
     */
    void onPasswordInput(String password);
}
