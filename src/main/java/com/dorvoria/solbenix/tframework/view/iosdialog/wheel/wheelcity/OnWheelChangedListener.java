/*
 * WheelView calls this with the old and new index when the selection changes.
 */
package com.dorvoria.solbenix.tframework.view.iosdialog.wheel.wheelcity;

public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
