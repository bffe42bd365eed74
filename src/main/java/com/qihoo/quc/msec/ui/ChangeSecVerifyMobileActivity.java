/*
 * Reuses BindMobileActivity's mobile verification. When a code is sent, SecVerifyMobileTask runs
 * with the token, and openChangeSecMobile passes that token to AccountChangeSecMobileActivity
 * under the "vt" extra.
 */
package com.qihoo.quc.msec.ui;

import android.app.Dialog;
import android.content.Intent;

import com.qihoo.quc.msec.R;

public class ChangeSecVerifyMobileActivity extends BindMobileActivity {

    Dialog loadingDialog;

    final void openChangeSecMobile(String tokenStr) {
        Intent intent = new Intent(this, AccountChangeSecMobileActivity.class);
        intent.putExtra("vt", tokenStr);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.main_open_exit);
    }

    @Override
    public void onCodeSent(String tokenStr) {
        new SecVerifyMobileTask(this, tokenStr).execute();
    }

}
