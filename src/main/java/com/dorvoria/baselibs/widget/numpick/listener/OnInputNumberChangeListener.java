/*
 * Callback that receives a number's previous and new values.
 */
package com.dorvoria.baselibs.widget.numpick.listener;

public interface OnInputNumberChangeListener {

    void OnNumberChange(int oldValue, int value);
}
