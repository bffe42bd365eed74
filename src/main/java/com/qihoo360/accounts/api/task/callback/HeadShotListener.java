package com.qihoo360.accounts.api.task.callback;

import com.qihoo360.accounts.json.ApiResponse;

/**
 * 上传头像的回调
 */
public interface HeadShotListener {

    /**
     * 成功，response.getStringData()为新头像地址
     */
    void onSuccess(ApiResponse response);

    void onError(int type, int code, String message);
}
