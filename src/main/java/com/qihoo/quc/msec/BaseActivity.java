/*
 * An empty FragmentActivity subclass that adds no fields or behaviour of its own.
 */
package com.qihoo.quc.msec;

import android.support.v4.app.FragmentActivity;

public class BaseActivity extends FragmentActivity {
}
