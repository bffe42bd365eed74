/*
 * When a code is sent, runs BindMobileTask for that mobile with bind type 0.
 */
package com.qihoo.quc.msec.ui;

public class AcountBindByMobileActivity extends BindMobileActivity {

    @Override
    public void onCodeSent(String mobile) {
        helper = new BindMobileTask(this, this, mobile, 0, "");
        helper.execute("");
    }

}
