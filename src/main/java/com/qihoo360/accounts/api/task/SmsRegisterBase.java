package com.qihoo360.accounts.api.task;

import android.content.Context;
import android.os.Handler;

import com.qihoo360.accounts.api.task.request.ClientInfo;

/**
 * 短信注册基类
 */
abstract class SmsRegisterBase {

    protected static final boolean DEBUG = false; // for debug

    protected ClientInfo info;
    /**
     * 用于延时任务的handler
     */
    protected Handler handler = new Handler();
    /**
     * context上下文
     */
    protected Context context;

    /**
     * 使用的手机号
     */
    protected String mobile;
    /**
     * 注册使用的密码
     */
    protected String password;

    /**
     *
     * @param context Context
     */
    public SmsRegisterBase(Context context, ClientInfo info) {
        this.context = context;
        this.info = info;
    }

    /**
     * 设置手机号码
     *
     * @param mobile 手机号码
     */
    public void setMobile(String mobile) {
        // These setters let registerWithCode run without startListen. They neither validate nor
        // trim.
        this.mobile = mobile;
    }

    /**
     * 设置手机号码以及密码
     *
     * @param mobile 手机号码
     * @param password 密码
     */
    public void setMobileAndPassword(String mobile, String password) {
        this.mobile = mobile;
        this.password = password;
    }

    /**
     * 设置密码
     *
     * @param password 密码
     */
    public void setPassword(String password) {
        this.password = password;
    }

}
