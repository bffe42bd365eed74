package com.qihoo360.accounts.api.task.callback;

import com.qihoo360.accounts.internal.callback.RequestCallback;

/**
 * 上传头像的回调，与接口请求的回调相同；成功时response.getStringData()为新头像地址
 */
public interface HeadShotListener extends RequestCallback {
}
