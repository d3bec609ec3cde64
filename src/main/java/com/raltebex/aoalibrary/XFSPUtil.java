/*
 * Static helpers over one private SharedPreferences file named by FILE_NAME, reached through the
 * Context in XFAppUtil, so XFAppUtil.init must run first or each call throws. Writes go through an
 * editor that SharedPreferencesCompat flushes, with apply when the Editor has it and commit
 * otherwise.
 */
package com.raltebex.aoalibrary;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

class XFSPUtil {

    static final String FILE_NAME = "xflib";

    /**
     * Throws so the class is used only through its static methods.
     */
    XFSPUtil() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }


    /**
     * Returns 0 whatever the outcome; with apply the write reaches disk later.
     */
    static long put(String key, String object) {

        SharedPreferences sp = XFAppUtil.getContext().getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key,object);
        SharedPreferencesCompat.apply(editor);
        return 0;
    }


    /**
     * Gives defaultObject when the key is missing; a non-string value under the key makes
     * SharedPreferences throw ClassCastException.
     */
    static String getString(String key, String defaultObject) {
        SharedPreferences sp = XFAppUtil.getContext().getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        return sp.getString(key, defaultObject);

    }


    static void remove(String key) {
        SharedPreferences sp = XFAppUtil.getContext().getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        SharedPreferencesCompat.apply(editor);
    }


    /**
     * Removes every key in this file only, leaving other preference files untouched.
     */
    static void clear(){
        SharedPreferences sp = XFAppUtil.getContext().getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        SharedPreferencesCompat.apply(editor);
    }



    static boolean contains(String key) {
        SharedPreferences sp = XFAppUtil.getContext().getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        return sp.contains(key);
    }


    /**
     * Values keep their stored types, so callers must check each one.
     */
    static Map<String, ?> getAll() {
        SharedPreferences sp = XFAppUtil.getContext().getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        return sp.getAll();
    }


    private static class SharedPreferencesCompat {
        /**
         * Looked up once when the nested class loads; null if Editor has no apply method.
         */
        private static final Method sApplyMethod = findApplyMethod();

        @SuppressWarnings("unchecked")
        private static Method findApplyMethod() {
            try {
                Class clz = SharedPreferences.Editor.class;
                return clz.getMethod("apply");
            } catch (NoSuchMethodException e) {
            }

            return null;
        }

        /**
         * If apply was not found or its reflective call throws one of the caught exceptions,
         * control falls through to the synchronous commit.
         */
        static void apply(SharedPreferences.Editor editor) {
            try {
                if (sApplyMethod != null) {
                    sApplyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
            editor.commit();
        }
    }

}
