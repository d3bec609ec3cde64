/*
 * Caches one wrapper per preferences file name, each opened in private mode through the shared
 * context from Utils, and offers typed put and get calls for strings, floats and booleans.
 * getInstance() with no argument uses the file "xf_sp". Writes go through apply, so a get right
 * after a put sees the new value, while the disk write completes later.
 */
package com.dorvoria.skin.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorvoria.baselibs.utils.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * SharedPreferences 工具, 一个文件一个实例 (默认文件 "xf_sp")
 */
public class XfSPUtils {
    /**
     * Maps file name to wrapper. It is read and written only inside the synchronized getInstance,
     * so two threads asking for the same new name get the same object.
     */
    private static final Map<String, XfSPUtils> SP_MAP = new HashMap<>();
    private final SharedPreferences sp;

    /**
     * Opens the file through Utils' context, so this must not run before that context is
     * available.
     */
    private XfSPUtils(String name) {
        sp = Utils.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static XfSPUtils getInstance() {
        return getInstance("xf_sp");
    }

    public static synchronized XfSPUtils getInstance(String name) {
        XfSPUtils utils = SP_MAP.get(name);
        if (utils == null) {
            utils = new XfSPUtils(name);
            SP_MAP.put(name, utils);
        }
        return utils;
    }

    public void put(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void put(String key, float value) {
        sp.edit().putFloat(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public String getString(String key) {
        // A missing key reads as an empty string, not null.
        return sp.getString(key, "");
    }

    public float getFloat(String key) {
        // A missing key reads as -1f.
        return sp.getFloat(key, -1f);
    }

    /**
     * Unlike the other getters, the caller chooses the default here.
     */
    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }
}
