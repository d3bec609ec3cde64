/*
 * Contract for a dialog that shows, dismisses, reports whether it can show, and accepts listeners.
 */
package com.dorvoria.baselibs.dialog.manage;

public interface OnDialogListener {
    void dismiss(boolean force);

    boolean isCanShow();

    void show();

    void setOnDismissListener(OnCustomDismissListener listener);
    void setOnShowListener(OnCustomShowListener listener);
}
