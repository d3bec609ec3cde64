package com.dorvoria.baselibs.widget.numpick;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;

import com.dorvoria.baselibs.widget.SoftKeyBoardListener;

import java.beans.PropertyChangeEvent;

/**
 * The quantity stepper of the SKU dialogs and the cart: {@link SimplePickerView} that can also
 * follow the keyboard of a dialog window and take a number without reporting it as a change.
 */
public class NumberPickerView extends SimplePickerView {
    private boolean silent;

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

    @Override
    public NumberPickerView setMaxValue(int maxValue) {
        super.setMaxValue(maxValue);
        return this;
    }

    /** @param silent true: the change listener is not told about this number */
    public NumberPickerView setCurrentNum(int currentNum, boolean silent) {
        this.silent = silent;
        setCurrentNum(currentNum);
        this.silent = false;
        return this;
    }

    /** true: a number above the stock is cut down to the stock. */
    public NumberPickerView setAutoAdjust(boolean autoAdjust) {
        setMandatory(autoAdjust);
        return this;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        if (!silent) {
            super.propertyChange(evt);
        }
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
