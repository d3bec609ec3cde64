/*
 * Adds cancel and confirm callbacks to the listener interface it extends.
 */
package com.dorvoria.solbenix.parser;

public interface OnDialogSelectListener extends com.dorvoria.solbenix.listener.OnDialogSelectListener {

    void onCancel();

    void onConfirm();
}
