/*
 * A plain holder of string fields with no behaviour or validation.
 */
package com.qihoo.quc.msec.update;

/**
 * 升级信息：服务器返回的版本、说明、下载地址和强制升级范围
 */
class UpdateInfo {
    String version;
    String tips;
    String url;
    String force;
    String low;
    String high;
}
