package com.dorvoria.baselibs.widget.numpick.listener;

import android.text.Editable;

/**
 * Text changes of a number picker's input field, passed on while it has no focus.
 */
public interface OnInputNumberListener {
    void beforeTextChanged(CharSequence s, int start, int count, int after);

    void onTextChanged(CharSequence s, int start, int before, int count);

    void afterTextChanged(Editable editable);
}
