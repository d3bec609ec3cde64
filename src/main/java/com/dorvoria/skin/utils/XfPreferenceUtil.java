/*
 * Lazily creates one process-wide wrapper over the private "xf_preference" file and reads or
 * writes boolean flags in it. A key never written reads as false.
 */
package com.dorvoria.skin.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 测肤模块的偏好设置 (如 skipPrompt)
 */
public class XfPreferenceUtil {
    private static XfPreferenceUtil instance;
    private final SharedPreferences sp;

    private XfPreferenceUtil(Context context) {
        // The application context is kept, so the singleton never holds the Activity or Service
        // that first called getInstance.
        sp = context.getApplicationContext().getSharedPreferences("xf_preference", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized, so concurrent first calls still create one instance; later calls ignore their
     * context argument.
     */
    public static synchronized XfPreferenceUtil getInstance(Context context) {
        if (instance == null) {
            instance = new XfPreferenceUtil(context);
        }
        return instance;
    }

    public boolean getBoolean(String key) {
        return sp.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        // apply updates memory at once and writes to disk in the background.
        sp.edit().putBoolean(key, value).apply();
    }
}
