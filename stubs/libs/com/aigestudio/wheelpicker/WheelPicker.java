// Stand-in for aigestudio WheelPicker (com.aigestudio.wheelpicker.WheelPicker): a NumberPicker over the data's texts.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.List;

public class WheelPicker extends NumberPicker {
    private OnWheelChangeListener listener;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setWrapSelectorWheel(false);
        setOnValueChangedListener((p, oldVal, newVal) -> {
            if (listener != null) listener.onWheelSelected(newVal);
        });
        setOnScrollListener((p, state) -> {
            if (listener != null) listener.onWheelScrollStateChanged(state);
        });
    }

    public void setData(List<?> data) {
        String[] texts = new String[data == null ? 0 : data.size()];
        for (int i = 0; i < texts.length; i++) texts[i] = String.valueOf(data.get(i));
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(texts.length - 1, 0));
        if (texts.length > 0) setDisplayedValues(texts);
        setValue(Math.min(getValue(), getMaxValue()));
    }

    public void setSelectedItemPosition(int position) {
        setValue(position);
    }

    public int getCurrentItemPosition() {
        return getValue();
    }

    public void setOnWheelChangeListener(OnWheelChangeListener listener) {
        this.listener = listener;
    }

    public interface OnWheelChangeListener {
        /**
         * This stub never calls onWheelScrolled, unlike aigestudio WheelPicker, which reports the
         * scroll offset while the wheel moves.
         */
        void onWheelScrolled(int offset);

        void onWheelSelected(int position);

        void onWheelScrollStateChanged(int state);
    }
}
