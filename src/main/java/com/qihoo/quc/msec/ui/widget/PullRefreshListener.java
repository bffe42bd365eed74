package com.qihoo.quc.msec.ui.widget;

/**
 * Told by RefreshableView when the user pulls the list down and lets go.
 */
public interface PullRefreshListener {

    /**
     * Runs off the UI thread, so it may do network I/O; it ends with finishRefreshing().
     */
    void onRefresh();

    /**
     * Runs on the UI thread after onRefresh, to show what was fetched.
     */
    void onLoadMore();
}
