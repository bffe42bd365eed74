/*
 * Handles one server reply to UpSmsRegister's result query. A parsed reply with data fills
 * owner.result and reports success when isRegSuccess is yes. A reply with code RESULT_NOT_READY, a
 * reply that fails to parse, or one with no data leads to retryOrFail. Other server codes and
 * transport errors go straight to owner.callback.onError.
 */
package com.qihoo360.accounts.api.task;

import android.content.Context;

import com.qihoo360.accounts.http.ExtendedRequestUrlBuilder;
import com.qihoo360.accounts.api.http.async.AsyncStringRequest;
import com.qihoo360.accounts.internal.model.TokenInfo;
import com.qihoo360.accounts.json.RegisterResult;

class UpSmsRegisterResultTask extends AsyncStringRequest {
	final UpSmsRegister owner;

    private static final int RESULT_NOT_READY = 1020302;

	public UpSmsRegisterResultTask(UpSmsRegister owner, Context context, ExtendedRequestUrlBuilder builder) {
        super(context, builder);
		this.owner = owner;
	}
	
	private void retryOrFail() {
		// The query is re-posted after RETRY_DELAY while less than REGISTER_TIMEOUT ms have passed
		// since sendTime. For example, at 12000 ms it retries 5000 ms later, and at 35000 ms or
		// more it reports 10002/20006.
		if(System.currentTimeMillis() - owner.sendTime < UpSmsRegister.REGISTER_TIMEOUT) {
			owner.handler.postDelayed(owner.queryTask, UpSmsRegister.RETRY_DELAY);
		} else {
			owner.callback.onError(10002, 20006,
					null, null);
		}
	}

	@Override
	public void onError(int error) {

		owner.callback.onError(10001, error,
				null, null);
	}

	@Override
	protected void onSuccess(String str) {
        RegisterResult checkResult = new RegisterResult();
        if(checkResult.parse(str)
                && checkResult.data != null) {
            // owner.result is set even when registration did not succeed, so getResult can return
            // a partly filled TokenInfo after a failure.
            owner.result = new TokenInfo();
            if(checkResult.data != null) {
                owner.result.appId = checkResult.data.mobile;
                owner.result.qid = checkResult.data.qid;
                owner.result.q = checkResult.data.qParam;
                owner.result.t = checkResult.data.tParam;
                owner.result.secMobile = checkResult.data.mobile;
            }
            if("yes".equals(checkResult.data.isRegSuccess)) {
            	if(owner.callback != null) {
                    owner.callback.onSuccess(owner.result);
                }
            } else {
            	//需要继续等待短信发送结果
            	if(RESULT_NOT_READY == checkResult.data.errorCode) {
            		retryOrFail();
            	} else {
	                final int errorCode = checkResult.data.errorCode;
	                
	                owner.callback.onError(10000, errorCode,
	                		checkResult.data.errorMessage, checkResult.data.mobile);
            	}
            }
        } else {
        	retryOrFail();
        }
    }

}
