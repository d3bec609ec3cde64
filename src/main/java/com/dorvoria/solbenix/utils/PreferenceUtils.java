/*
 * Keeps one process-wide instance over a private preferences file opened through the application
 * context, so no caller's own context is held.
 */
package com.dorvoria.solbenix.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small string settings kept in the app's shared preferences.
 */
public class PreferenceUtils {
    private static PreferenceUtils instance;
    private final SharedPreferences preferences;

    private PreferenceUtils(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("solbenix_preferences", Context.MODE_PRIVATE);
    }

    public static synchronized PreferenceUtils getInstance(Context context) {
        // Synchronized lazy creation makes concurrent first calls share one instance.
        if (instance == null) instance = new PreferenceUtils(context);
        return instance;
    }

    public String getString(String key) {
        // A missing key reads as an empty string, not null.
        return preferences.getString(key, "");
    }

    public void putString(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after sees the new value.
        preferences.edit().putString(key, value).apply();
    }
}
