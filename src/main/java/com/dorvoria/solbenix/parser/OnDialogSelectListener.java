package com.dorvoria.solbenix.parser;

/**
 * Cancel and confirm callbacks for a two-choice dialog.
 */
public interface OnDialogSelectListener {

    void onCancel();

    void onConfirm();
}
