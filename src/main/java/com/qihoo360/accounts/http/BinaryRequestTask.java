/*
 * Runs one HTTP exchange per task through AsyncTask. onPreExecute calls onBeforeRequest on the UI
 * thread. doInBackground sends the subclass's createRequest through a TaskRequest and keeps the
 * raw body bytes. onPostExecute routes the TaskResult to onSuccess or onError.
 */
package com.qihoo360.accounts.http;

import android.os.AsyncTask;

/**
 * 用后台线程发送并接收请求的一个简单框架.
 * 
 * 注：AsyncTask需要运行在UI主线程
 */
public abstract class BinaryRequestTask extends AsyncTask {

    public static final int FAILURE = 0;

    public static final int SUCCESS = 1;

    protected void onBeforeRequest() {

    }

    public abstract void onError(int errorCode);

    protected void onProgress(Integer... progress) {
        super.onProgressUpdate(progress);
    }

    protected void onResult(TaskResult result) {
        super.onPostExecute(result);

        // Only status SUCCESS (1) reaches onSuccess; every other status, including FAILURE (0) and
        // error codes such as 20103, goes to onError.
        switch (result.status) {
            case BinaryRequestTask.SUCCESS:
                onSuccess(result.data);
                break;
            default:
                onError(result.status);
                break;
        }
    }

    protected TaskResult requestInBackground(Void... params) {
        TaskResult result = new TaskResult();
        try {
            TaskRequest request = new TaskRequest(this);
            result.data = request.execute();
        } catch (ApiException e) {
            result.status = e.getErrorCode();
        } catch (Exception e) {
            result.status = FAILURE;
        }
        return result;
    }

    protected abstract void onSuccess(byte[] result);

    @Override
    protected Object doInBackground(Object[] params) {
        return requestInBackground();
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }

    @Override
    protected void onPostExecute(Object result) {
        onResult((TaskResult) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        onBeforeRequest();
    }

    @Override
    protected void onProgressUpdate(Object[] values) {
        onProgress((Integer[]) values);
    }

    public abstract HttpRequest createRequest();

}
