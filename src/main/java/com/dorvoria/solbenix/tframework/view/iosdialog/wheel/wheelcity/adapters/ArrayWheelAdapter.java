/*
 * A wheel adapter over an array. Its items are plain TextViews, and the text of each element comes
 * from String.valueOf.
 */
package com.dorvoria.solbenix.tframework.view.iosdialog.wheel.wheelcity.adapters;

import android.content.Context;

public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {
    private final T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        super(context, 0, 0);
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    @Override
    protected CharSequence getItemText(int index) {
        // A null element shows as "null".
        return String.valueOf(items[index]);
    }
}
