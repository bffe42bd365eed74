/*
 * On creation, sets its content to the activity_not_credible_verify layout and adds no behaviour
 * beyond BaseActivity.
 */
package com.qihoo.quc.msec.ui;

import android.os.Bundle;

import com.qihoo.quc.msec.BaseActivity;
import com.qihoo.quc.msec.R;

/**
 * 登录异常验证页面
 * 
 */
public class NotCredibleVerifyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_not_credible_verify);
    }

}
