/*
 * Runs a task on the main thread. If the caller is already on it, the task runs at once and in
 * order; otherwise it is queued on the main looper and this returns before it runs.
 */
package com.dorvoria.skin.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 切到主线程执行
 */
public class XfHandlerUtils {
    /**
     * Bound to the main looper once, so any thread can post through it.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            HANDLER.post(runnable);
        }
    }
}
