/*
 * A tag adapter for course SKU rows that shows each row's name and highlights one position.
 */
package com.dorvoria.solbenix.tframework.view.flowtag;

import android.content.Context;

import com.dorvoria.api.table.Course_skuTable;

/**
 * 课程套餐标签；selectedPosition 为选中的位置，-1 表示未选。
 */
public class CourseSkuTagAdapter extends BaseTagAdapter<Course_skuTable> {
    /**
     * Set this, then call notifyDataSetChanged so the tags redraw. A value that matches no
     * position highlights nothing.
     */
    public int selectedPosition = -1;

    public CourseSkuTagAdapter(Context context) {
        super(context);
    }

    @Override
    String text(Course_skuTable item) {
        return item.name;
    }

    @Override
    int state(int position) {
        return position == selectedPosition ? 1 : 0;
    }
}
