package com.qihoo360.accounts.api;

/**
 * HTTP proxy for the library's requests; used only when both are set.
 */
public class ProxyConfig {
    /**
     * Static, so one setting holds for the whole process.
     */
    public static String host;
    public static int port;
}
