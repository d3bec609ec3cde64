package com.dorvoria.solbenix.listener;

/**
 * A single callback, onDismiss, with no arguments, for code that must react to a dismissal.
 */
public interface OnDialogDismissListener {

    void onDismiss();

}
