package com.qihoo360.accounts.api.task;

import java.util.List;

/**
 * 通用接口
 */
public interface Callback {

    /**
     * 执行成功调用
     *
     * @param model 执行接口以后请求画像信息
     */
    void onSuccess(List model); // NOSONAR

    /**
     * 失败回调
     *
     * @param errno errno
     * @param realno realno
     * @param message message
     */
    void onError(int errno, int realno, String message); // NOSONAR

}
