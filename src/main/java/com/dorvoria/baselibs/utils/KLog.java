/*
 * Wraps android.util.Log behind one global switch set by init. The one-argument forms use the tag
 * "KLog", and messages go through String.valueOf, so a null message prints as "null".
 */
package com.dorvoria.baselibs.utils;

import android.util.Log;

public class KLog {

    private static final String TAG = "KLog";
    /**
     * On by default; logs print until init(false) is called.
     */
    private static boolean showLog = true;

    public static void init(boolean isShowLog) {
        showLog = isShowLog;
    }

    public static void d(Object msg) {
        d(TAG, msg);
    }

    public static void d(String tag, Object msg) {
        if (showLog) Log.d(tag, String.valueOf(msg));
    }

    public static void i(Object msg) {
        i(TAG, msg);
    }

    public static void i(String tag, Object msg) {
        if (showLog) Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, Object msg) {
        if (showLog) Log.w(tag, String.valueOf(msg));
    }

    public static void e(Object msg) {
        e(TAG, msg);
    }

    public static void e(String tag, Object msg) {
        if (showLog) Log.e(tag, String.valueOf(msg));
    }
}
