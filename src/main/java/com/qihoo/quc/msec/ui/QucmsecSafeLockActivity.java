/*
 * Shows the safe-lock layout with no behaviour of its own beyond what BaseActivity provides.
 */
package com.qihoo.quc.msec.ui;

import android.os.Bundle;

import com.qihoo.quc.msec.BaseActivity;
import com.qihoo.quc.msec.R;

public class QucmsecSafeLockActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qucmsec_safe_lock);
    }
}
