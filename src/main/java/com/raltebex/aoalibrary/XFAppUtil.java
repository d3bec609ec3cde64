/*
 * Keeps a Context in a static field for this package's helpers, such as the preferences wrapper.
 */
package com.raltebex.aoalibrary;

import android.content.Context;

import java.util.Objects;

class XFAppUtil {
    private static Context sContext;

    static void init(final Context context) {
        XFAppUtil.sContext = context;
    }

    static Context getContext() {
        // Callers fail fast here if init has not run or was given null.
        Objects.requireNonNull(sContext,"u should init first");
        return sContext;
    }
}
