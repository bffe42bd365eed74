/*
 * Lets fragments and tasks hand results back to their host activity.
 */
package com.qihoo.quc.msec.ui.fragment;

public interface AuthResultCallback {
    void onResult(Object... data);
}
