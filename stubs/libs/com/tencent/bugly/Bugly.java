// Stand-in for Tencent Bugly (com.tencent.bugly:crashreport_upgrade): the served SDK installs a crash
// handler that ends the host JVM, so here init does nothing (no crash reporting, no hot-fix).
package com.tencent.bugly;

import android.content.Context;

public class Bugly {
    public static void init(Context context, String appId, boolean isDebug) {
    }

    public static void setIsDevelopmentDevice(Context context, boolean isDevelopmentDevice) {
    }
}
