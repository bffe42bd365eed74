/*
 * Client identity, made from the source and the signing and encryption keys, passed to ClientInfo
 * unchanged.
 */
package com.qihoo360.accounts.api.auth.client;

import com.qihoo360.accounts.api.task.request.ClientInfo;

/**
 * 界面创建的客户端身份
 */
public class ClientAuth extends ClientInfo {

    public ClientAuth(String from, String signKey, String cryptKey) {
        super(from, signKey, cryptKey);
    }
}
