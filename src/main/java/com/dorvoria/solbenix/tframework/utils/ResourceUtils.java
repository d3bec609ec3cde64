/*
 * Gives static access to application resources. init must run first, because getContext, and
 * through it getResource and getString, throws NullPointerException until then.
 */
package com.dorvoria.solbenix.tframework.utils;

import android.content.Context;
import android.content.res.Resources;

public class ResourceUtils {

    private static Context context;

    private ResourceUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 初始化工具类
     *
     * @param context
     *            上下文
     */
    public static void init(Context context) {
        // Only the application context is kept, so the static field never holds on to the activity
        // that was passed in.
        ResourceUtils.context = context.getApplicationContext();
    }

    public static Context getContext() {
        if (context != null)
            return context;
        throw new NullPointerException("u should init first");
    }

    public static Resources getResource() {
        return getContext().getResources();
    }

    public static String getString(int id) {
        return getResource().getString(id);
    }
}
