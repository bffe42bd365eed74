/*
 * Consumes every group click by returning true, so the expandable list does not expand or collapse
 * a group when it is tapped.
 */
package com.qihoo.quc.msec.ui;

import android.view.View;
import android.widget.ExpandableListView;

class LoginRecordGroupClickListener implements ExpandableListView.OnGroupClickListener {

    final LoginRecordActivity activity;

    LoginRecordGroupClickListener(LoginRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }

}
