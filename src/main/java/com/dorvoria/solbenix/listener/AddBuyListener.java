/*
 * Two hooks for a caller: closeDialog, and setSelect, which passes one boolean flag.
 */
package com.dorvoria.solbenix.listener;

public interface AddBuyListener {

    void closeDialog();

    void setSelect(boolean b);


}
