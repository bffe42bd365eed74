/*
 * Bridges BinaryRequestTask to RequestBase: each background run builds one of these, and
 * RequestBase.execute reaches the task's createRequest through it.
 */
package com.qihoo360.accounts.http;

/**
 * 把createRequest委托给所属的任务
 */
class TaskRequest extends RequestBase {
    final BinaryRequestTask outer;

    TaskRequest(BinaryRequestTask parent) {
        outer = parent;
    }

    @Override
    public HttpRequest createRequest() {
        return outer.createRequest();
    }
}
