/*
 * Turns any object into a JSON string with one shared Gson instance, which is reused across calls.
 */
package com.dorvoria.solbenix.core;

import com.google.gson.Gson;

public class GsonParser {
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
