/*
 * A StringRequest whose createRequest calls back into the owning StringRequestTask, so the task
 * decides which HTTP request each run sends.
 */
package com.qihoo360.accounts.http;

/**
 * 把createRequest委托给所属的任务
 */
class DelegatingStringRequest extends StringRequest {
    final StringRequestTask outer;

    DelegatingStringRequest(StringRequestTask parent) {
        outer = parent;
    }

    @Override
    public HttpRequest createRequest() {
        return outer.createRequest();
    }
}
