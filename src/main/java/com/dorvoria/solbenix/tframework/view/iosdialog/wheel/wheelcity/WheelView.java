/*
 * A NumberPicker that shows an adapter's texts as its values and relays value changes to any
 * number of registered listeners. Each value is the item's index in the adapter.
 */
package com.dorvoria.solbenix.tframework.view.iosdialog.wheel.wheelcity;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import com.dorvoria.solbenix.tframework.view.iosdialog.wheel.wheelcity.adapters.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

/** A wheel over an adapter's item texts (NumberPicker, which always shows three items). */
public class WheelView extends NumberPicker {
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Blocking focus to descendants keeps the picker's inner text field from being edited with
        // the keyboard.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        // The wheel stops at the ends instead of wrapping from the last item to the first.
        setWrapSelectorWheel(false);
        // Listeners run in the order they were added, and each gets this wheel with the old and
        // new index.
        setOnValueChangedListener((p, oldVal, newVal) -> {
            for (OnWheelChangedListener l : changingListeners) l.onChanged(this, oldVal, newVal);
        });
    }

    /**
     * The count is accepted and ignored.
     */
    public void setVisibleItems(int count) {
    }

    public void setViewAdapter(AbstractWheelTextAdapter adapter) {
        int n = adapter.getItemsCount();
        // There is at least one slot. An empty adapter yields a single empty entry, so both min
        // and max stay 0.
        String[] texts = new String[Math.max(n, 1)];
        texts[0] = "";
        for (int i = 0; i < n; i++) texts[i] = String.valueOf(adapter.getText(i));
        // The displayed values are cleared before the range changes, so a new max is not checked
        // against the previous, possibly shorter, array.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(texts.length - 1);
        setDisplayedValues(texts);
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void setCurrentItem(int index) {
        // NumberPicker clamps the value into min..max, and setting the value from code does not
        // notify the change listeners.
        setValue(index);
    }

    public int getCurrentItem() {
        return getValue();
    }
}
