/*
 * Two-method callback for reporting a dialog's cancel or confirm choice.
 */
package com.solbenix.live.callback;

public interface OnDialogClickListener {
    void onCancel();

    void onConfirm();
}
