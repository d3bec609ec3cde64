package com.dorvoria.baselibs.widget.numpick;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;

import com.dorvoria.baselibs.widget.SoftKeyBoardListener;

/**
 * The quantity stepper of the SKU dialogs and the cart: {@link SimplePickerView} that can also
 * follow the keyboard of a dialog window.
 */
public class NumberPickerView extends SimplePickerView {
    public NumberPickerView(Context context) {
        super(context);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberPickerView setRootView(Window window) {
        new SoftKeyBoardListener(window).setOnSoftKeyBoardChangeListener(this);
        return this;
    }

    /** Warnings without the input view. */
    public interface OnClickInputListener extends com.dorvoria.baselibs.widget.numpick.listener.OnClickInputListener {
        void onWarningMinInput(int minValue);

        @Override
        default void onWarningMinInput(View v, int minInput) {
            onWarningMinInput(minInput);
        }
    }
}
