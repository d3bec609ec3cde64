/*
 * A single callback that a progress indicator calls when the user cancels it; ProgressObserver
 * uses it to dispose its subscription.
 */
package com.dorvoria.baselibs.http;

public interface ProgressCancelListener {
    void onCancelProgress();
}
