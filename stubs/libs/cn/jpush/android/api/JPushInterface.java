// Stand-in for JPush (cn.jpush.android.api.JPushInterface): no push service here, so the device is never registered.
package cn.jpush.android.api;

import android.content.Context;

public final class JPushInterface {
    private JPushInterface() {}

    public static String getRegistrationID(Context context) {
        return "";
    }
}
