package com.dorvoria.baselibs.widget.textwatcher;

import android.widget.EditText;

import com.dorvoria.baselibs.widget.AutoSeparateTextWatcher;

/**
 * ID card number as region, birth date and sequence: "110101 19900101 123X".
 */
public class IdCardWatcher extends AutoSeparateTextWatcher {
    public IdCardWatcher(EditText editText) {
        super(editText, 6, 8, 4);
    }
}
