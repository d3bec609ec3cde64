/*
 * Callback that reports either success or an error code and message.
 */
package com.solbenix.live.room;

public interface OnStandardCallback {

    void onSuccess();

    void onError(int code, String msg);
}
