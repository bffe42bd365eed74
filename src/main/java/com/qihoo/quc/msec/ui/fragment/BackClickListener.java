/*
 * Click handler for the safe-lock title bar's back button; it finishes the activity hosting the
 * fragment.
 */
package com.qihoo.quc.msec.ui.fragment;

import android.view.View;

 class BackClickListener implements View.OnClickListener {
    final SafeLockFragment fragment;

    BackClickListener(SafeLockFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getActivity().finish();
    }
}
