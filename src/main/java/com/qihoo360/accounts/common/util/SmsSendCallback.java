/*
 * SmsHelper passes ERROR_SIM_NOT_READY or ERROR_SEND_SMS as the code.
 */
package com.qihoo360.accounts.common.util;

/**
 * 短信不能发送时的回调
 */
public interface SmsSendCallback {

    void onSendFailed(int errorCode);
}
