/*
 * Callback with a single no-argument method, run when something is shown.
 */
package com.dorvoria.baselibs.dialog.manage;

public interface OnCustomShowListener {
    void onShow();
}
