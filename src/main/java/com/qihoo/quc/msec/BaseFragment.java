/*
 * A Fragment base that holds a root view and looks child views up in it; rootView must be assigned
 * before findView is called.
 */
package com.qihoo.quc.msec;

import android.support.v4.app.Fragment;
import android.view.View;

public class BaseFragment extends Fragment {
    protected View rootView;

    protected View findView(int id) {
        return rootView.findViewById(id);
    }
}
