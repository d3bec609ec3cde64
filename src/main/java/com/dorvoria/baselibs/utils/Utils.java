/*
 * Keeps one application Context in a static field, set by init and returned by getContext (null
 * until init has run), beside small screen-height and collection helpers.
 */
package com.dorvoria.baselibs.utils;

import android.annotation.SuppressLint;
import android.content.Context;

import java.util.Collection;

public class Utils {

    @SuppressLint("StaticFieldLeak")
    private static Context context;

    public static void init(Context context) {
        // Stores the application context, not the Context passed in, so an Activity given here is
        // not held by the static field.
        Utils.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
