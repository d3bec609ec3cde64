/*
 * A tag adapter whose items are plain strings, shown as they are and all in the normal state.
 */
package com.dorvoria.solbenix.tframework.view.flowtag;

import android.content.Context;

/**
 * 课程标签（只显示文字）。
 */
public class CourseTagAdapter extends BaseTagAdapter<String> {
    public CourseTagAdapter(Context context) {
        super(context);
    }

    @Override
    String text(String item) {
        return item;
    }
}
