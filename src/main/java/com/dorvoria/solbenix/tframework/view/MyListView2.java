/*
 * A ListView that measures itself to its full content height, so it can sit inside a scroll
 * container.
 */
package com.dorvoria.solbenix.tframework.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 不滑动的ListView，高度随内容展开（放在ScrollView里用）。
 */
public class MyListView2 extends ListView {
    public MyListView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with a huge size makes ListView measure all its rows. The shift by 2 keeps the
        // value inside the size bits of MeasureSpec.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
