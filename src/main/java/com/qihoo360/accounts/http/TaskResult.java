/*
 * status starts as SUCCESS and stays so unless the task changes it; data holds the body bytes.
 */
package com.qihoo360.accounts.http;

/**
 * 二进制请求的结果：状态与数据
 */
public class TaskResult {

    public int status = BinaryRequestTask.SUCCESS;

    public byte[] data;
}
