/*
 * Single callback invoked when a shown progress operation is cancelled.
 */
package com.dorvoria.solbenix.progress;

public interface ProgressCancelListener {
    void onCancelProgress();
}
