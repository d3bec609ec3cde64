/*
 * Callback that receives a dismiss notification carrying one boolean flag.
 */
package com.dorvoria.baselibs.dialog.manage;

//dismiss监听
public interface OnCustomDismissListener {
    void onDismiss(boolean dismiss);
}
