package com.dorvoria.solbenix.listener;

/**
 * Two no-argument callbacks, onCancel and onConfirm, let a caller react to either outcome.
 */
public interface OnDialogSelectListener {

    void onCancel();

    void onConfirm();
}
