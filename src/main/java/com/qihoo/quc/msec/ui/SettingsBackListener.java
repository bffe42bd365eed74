/*
 * Closes the bound SettingsActivity when clicked; no fast-click guard applies here.
 */
package com.qihoo.quc.msec.ui;

import android.view.View;

class SettingsBackListener implements View.OnClickListener {

    final SettingsActivity activity;

    SettingsBackListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
