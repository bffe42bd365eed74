/*
 * Text counterpart of BinaryRequestTask. The background step sends the subclass's createRequest
 * through a DelegatingStringRequest, decodes the body and passes it through processResponse.
 * onPostExecute then routes the StringTaskResult to onSuccess or onError by status. Unlike the
 * binary task, onBeforeRequest is called on the worker thread before each attempt, not from
 * onPreExecute.
 */
package com.qihoo360.accounts.http;

import android.os.AsyncTask;

import java.io.IOException;

public abstract class StringRequestTask extends AsyncTask {
    public static final int FAILURE = 0;

    public static final int SUCCESS = 1;

    protected void onBeforeRequest() {

    }

    public abstract void onError(int errorCode);

    protected void onProgress(Integer... progress) {
        super.onProgressUpdate(progress);
    }

    protected void onResult(StringTaskResult result) {
        super.onPostExecute(result);
        switch (result.status) {
            case SUCCESS:
                onSuccess(result.data);
                break;
            default:
                onError(result.status);
                break;
        }
    }

    protected StringTaskResult requestInBackground(Void... params) {
            StringTaskResult result = new StringTaskResult();
            StringRequest request = new DelegatingStringRequest(this);
            try {
                // This hook runs on the background thread here, so an override must not touch
                // views.
                onBeforeRequest();
                result.data = request.executeAsString();
                result.data = processResponse(result.data);
                // When the processed text equals exactly this error body, the hook runs again and
                // the request is sent once more; the second result is kept whatever it is.
                if ("{\"errno\":\"1021001\",\"errmsg\":\"RSA解密错误\"}".equals(result.data)) {
                    onBeforeRequest();
                    result.data = request.executeAsString();
                    result.data = processResponse(result.data);
                }
            } catch (IOException e) {
                result.status = FAILURE;
            } catch (ApiException e) {
                result.status = e.getErrorCode();
            }
            return result;
    }

    protected abstract void onSuccess(String result);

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
        onResult((StringTaskResult) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onProgressUpdate(Object[] values) {
        onProgress((Integer[]) values);
    }

    public abstract HttpRequest createRequest();

    /**
     * Hook for subclasses to transform the decoded text; the default returns it unchanged, and its
     * output is what the retry check and onSuccess see.
     */
    protected String processResponse(String data) {
        return data;
    }

}
