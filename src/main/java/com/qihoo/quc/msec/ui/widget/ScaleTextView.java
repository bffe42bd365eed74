/*
 * A TextView that resets its text size in pixels whenever its size changes.
 */
package com.qihoo.quc.msec.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * 文字大小随控件大小缩放的TextView（动态密码的一位数字），控件的宽高要由布局定死。
 */
public class ScaleTextView extends TextView {

    public ScaleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            // Text size is 80% of the smaller side, for example 100x140 gives 80 px. A zero
            // dimension is skipped so the size never drops to 0.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, Math.min(w, h) * 0.8f);
        }
    }
}
