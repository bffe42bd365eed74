package com.qihoo.quc.msec.ui;

/**
 * On failure, shows the captcha dialog with needCaptcha; on success, shows the code step.
 */
class VerifyCodeTask extends CaptchaSendTask{

    final VerifyCodeListener owner3;
    final String mobile;

    VerifyCodeTask(VerifyCodeListener listener,String  mobile){
        super(listener.owner);
        this.owner3 = listener;
        this.mobile = mobile;
    }

    @Override
    protected void showResult(Boolean isSuccess)  {
        super.showResult(isSuccess);
        // The hint shows the number on both outcomes.
        owner3.owner.mobileHint.setText(mobile);
        if(isSuccess){
            owner3.owner.setStepVisible(true);
        }else{
            owner3.owner.showCaptchaDialog(message,needCaptcha);
        }
    }

    @Override
    protected void onPostExecute(Boolean result) {
        showResult(result);
    }
}
