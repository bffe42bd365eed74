/*
 * sc goes back with the typed captcha, as LoginTask does through ClientCredentials.
 */
package com.qihoo360.accounts.internal.model;

/**
 * 图片验证码：图片数据与服务器的验证码标识sc
 */
public class CaptchaInfo {

    public byte[] imageData;

    public String sc;
}
