/*
 * Holds one compile-time int constant that callers get inlined when built.
 */
package com.qihoo.quc.msec;

public final class RawIds {
	public static final int shake_alarm = 2131034112;
}
