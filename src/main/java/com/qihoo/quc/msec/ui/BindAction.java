/*
 * A single blocking verification step that reports failure by throwing CodedException.
 */
package com.qihoo.quc.msec.ui;

import com.qihoo.quc.msec.common.CodedException;

interface BindAction {
    void verify()
                    throws CodedException;
}
