package com.dorvoria.baselibs.widget.textwatcher;

import android.widget.EditText;

import com.dorvoria.baselibs.widget.AutoSeparateTextWatcher;

/**
 * Bank card number in groups of four: "6222 0000 1111 2222 333".
 */
public class BankCardWatcher extends AutoSeparateTextWatcher {
    public BankCardWatcher(EditText editText) {
        super(editText, 4);
    }
}
