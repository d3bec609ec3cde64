/*
 * Shared-preferences and JSON helpers for the update flow. Only one ignored version is stored, and
 * each save replaces the previous one.
 */
package com.dorvoria.upgrade.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;

/**
 * 版本更新工具类
 */
public final class UpdateUtils {
    private static final String PREFS_NAME = "xupdate_prefs";
    private static final String KEY_IGNORE_VERSION = "xupdate_prefs_ignore_version";
    private static final Gson GSON = new Gson();

    private UpdateUtils() {
    }

    /**
     * 保存忽略的版本号（传空串即清除）
     */
    public static void saveIgnoreVersion(Context context, String newVersion) {
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(KEY_IGNORE_VERSION, newVersion).apply();
    }

    public static boolean isIgnoreVersion(Context context, String newVersion) {
        String ignored = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_IGNORE_VERSION, "");
        // The match is exact string equality, so 1.2 and 1.2.0 count as different versions. An
        // empty stored value never matches.
        return !TextUtils.isEmpty(ignored) && ignored.equals(newVersion);
    }

    public static String toJson(Object src) {
        return GSON.toJson(src);
    }
}
