/*
 * Shares one Gson instance for all serializing and parsing, and parse errors are logged through
 * KLog.
 */
package com.dorvoria.baselibs.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Gson helpers: a JSON text that does not parse gives null.
 */
public class ParseUtils {

    /**
     * Gson is thread-safe, so one static instance serves every call.
     */
    private static final Gson gson = new Gson();

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            return gson.fromJson(json, clazz);
        } catch (Exception e) {
            KLog.e(e.getMessage());
            return null;
        }
    }

    /**
     * Type is for generic targets, such as the Type that TypeToken gives for List<Entity>. Null or
     * empty text gives null.
     */
    public static <T> T parseJson(String json, Type type) {
        try {
            return gson.fromJson(json, type);
        } catch (Exception e) {
            KLog.e(e.getMessage());
            return null;
        }
    }
}
