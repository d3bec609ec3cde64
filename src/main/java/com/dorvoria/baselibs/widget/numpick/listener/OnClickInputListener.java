/*
 * Callbacks for warnings raised when an input reaches inventory, maximum or minimum limits.
 */
package com.dorvoria.baselibs.widget.numpick.listener;

import android.view.View;

public interface OnClickInputListener {

    void onWarningForInventory(int currentInventory);

    void onWarningMaxInput(int maxInput);

    void onWarningMinInput(View v, int minInput);
}
