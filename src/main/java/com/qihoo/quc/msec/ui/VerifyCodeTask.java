/*
 * CaptchaSendTask that runs the base handling and then writes the number into mobileHint. On
 * success it moves to step two; on failure it shows the captcha dialog with the error message and
 * the needCaptcha flag.
 */
package com.qihoo.quc.msec.ui;

class VerifyCodeTask extends CaptchaSendTask{

    final VerifyCodeListener listener;
    /**
     * Separate from the base class's private mobile; both come from the same trimmed input at
     * click time.
     */
    final String mobile;

    VerifyCodeTask(VerifyCodeListener listener,String  mobile){
        super(listener.owner);
        this.listener = listener;
        this.mobile = mobile;
    }

    @Override
    protected void showResult(Boolean isSuccess)  {
        super.showResult(isSuccess);
        listener.owner.mobileHint.setText(mobile);
        if(isSuccess){
            listener.owner.setStepVisible(true);
        }else{
            listener.owner.showCaptchaDialog(message,needCaptcha);
        }
    }

    @Override
    protected void onPostExecute(Boolean result) {
        showResult(result);
    }
}
