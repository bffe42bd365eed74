/*
 * status starts as SUCCESS, so a result counts as a success unless the task changes it.
 */
package com.qihoo360.accounts.http;

/**
 * 字符串请求的结果：状态与数据
 */
public class StringTaskResult {

    public int status = StringRequestTask.SUCCESS;

    public String data;
}
