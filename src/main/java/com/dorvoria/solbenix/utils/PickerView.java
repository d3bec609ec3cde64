/*
 * Adapts NumberPicker into a text wheel: setAdapter copies each item's text into the picker's
 * displayed values, and a position is the picker's value itself, from 0 to count minus 1.
 */
package com.dorvoria.solbenix.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * A wheel of text items fed by an {@link Adapter} (the platform's NumberPicker does the wheel).
 */
public class PickerView extends NumberPicker {

    public interface PickerItem {
        String getText();
    }

    public abstract static class Adapter<T extends PickerItem> {
        public abstract int getItemCount();

        public abstract T getItem(int index);
    }

    public PickerView(Context context) {
        super(context);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTypeface(Typeface typeface) {
        // Only direct TextView children of the picker receive the typeface.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof android.widget.TextView) ((android.widget.TextView) getChildAt(i)).setTypeface(typeface);
        }
    }

    public void setAdapter(Adapter<? extends PickerItem> adapter) {
        int count = adapter.getItemCount();
        // An empty adapter still gets one blank entry, so the max value never drops below the min:
        // count 0 gives texts of one empty string and a range of 0..0.
        String[] texts = new String[Math.max(1, count)];
        for (int i = 0; i < count; i++) texts[i] = adapter.getItem(i).getText();
        if (count == 0) texts[0] = "";
        // Clearing the displayed values first means the new range is never applied while the old,
        // shorter array is still set, e.g. when growing from 3 items to 10.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(texts.length - 1);
        setDisplayedValues(texts);
        setWrapSelectorWheel(false);
    }

    public int getSelectedItemPosition() {
        return getValue();
    }

    public void setSelectedItemPosition(int position) {
        setValue(position);
    }
}
