/*
 * Callback pair for a dialog choice: onCancel for cancelling, and onSure carrying the resulting
 * text.
 */
package com.dorvoria.solbenix.dialog;

/**
 * 弹框选择监听
 */
public interface OnDialogStringListener {

    void onCancel();

    void onSure(String txt);
}
