/*
 * Outcome callback for a single focus request, with no detail on either result.
 */
package com.raltebex.aoalibrary;

public interface AOAUvcFocusOnceListener {
    void onSuccess();
    void onFail();
}
