/*
 * Implemented by ClientInfo. prepare fills the common parameters first, then getParams adds the
 * signature over them.
 */
package com.qihoo360.accounts.internal.task;

import android.content.Context;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;

/**
 * 请求的公共部分：服务地址、公共参数与签名
 */
public interface RequestConnector {

    /**
     * 向params加入接口名与客户端参数
     */
    void prepare(Context context, String action, List params);

    /**
     * ClientInfo ignores serverName and returns one fixed URL.
     */
    String buildUrl(String serverName);

    URI getUri() throws URISyntaxException;

    /**
     * 返回加上签名的新参数表，不改动params
     */
    List getParams(List params);
}
