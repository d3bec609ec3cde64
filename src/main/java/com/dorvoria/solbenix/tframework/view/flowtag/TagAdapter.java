/*
 * A tag adapter for item SKU rows that shows each row's val.
 */
package com.dorvoria.solbenix.tframework.view.flowtag;

import android.content.Context;

import com.dorvoria.api.table.Item_skuTable;

/**
 * 商品规格标签；selection 为选中的位置，-1 表示未选；无库存（stock_temp 为 "0"）的显示为不可选。
 */
public class TagAdapter<T extends Item_skuTable> extends BaseTagAdapter<T> {
    public int selection = -1;

    public TagAdapter(Context context) {
        super(context);
    }

    @Override
    String text(T item) {
        return item.val;
    }

    @Override
    int state(int position) {
        // The selection takes precedence over stock: a selected row whose stock_temp is "0" is
        // still drawn selected. Other rows with "0" get state -1, and all remaining rows get 0.
        return position == selection ? 1 : "0".equals(getItem(position).stock_temp) ? -1 : 0;
    }
}
