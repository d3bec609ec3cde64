/*
 * Builds the parent's view, then makes its inner et_content field single-line; the lookup needs
 * the parent constructor to have already inflated that id.
 */
package com.dorvoria.baselibs.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.dorvoria.baselibs.R;

/**
 * One-line {@link InputLinesEditText}: same hint, limit and counter.
 */
public class InputSingleEditText extends InputLinesEditText {
    public InputSingleEditText(Context context) {
        this(context, null);
    }

    public InputSingleEditText(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        ((EditText) findViewById(R.id.et_content)).setSingleLine();
    }
}
