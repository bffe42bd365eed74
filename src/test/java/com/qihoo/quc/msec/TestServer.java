package com.qihoo.quc.msec;

import com.qihoo.quc.msec.common.AccountConfig;

import passport.PassportServer;

/**
 * Starts the stand-in passport server (stubs/) on a loopback port and points AccountConfig at it.
 */
public class TestServer {
    public static PassportServer start() {
        PassportServer server = PassportServer.start();
        String host = "127.0.0.1:" + server.port();
        AccountConfig.httpScheme = "http";
        AccountConfig.apiHost = host;
        AccountConfig.passportScheme = "http";
        AccountConfig.passportHost = host;
        AccountConfig.updateUrl = "http://" + host + "/update.php?r=";
        return server;
    }
}
