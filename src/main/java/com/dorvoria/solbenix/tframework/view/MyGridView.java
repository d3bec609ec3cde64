/*
 * Adds only the two-argument XML constructor to UnscrollableGridView.
 */
package com.dorvoria.solbenix.tframework.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 不滑动的GridView。
 */
public class MyGridView extends UnscrollableGridView {
    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
