// Stand-in for Tencent TPNS push (com.tencent.android.tpush.XGPushConfig): settings are ignored; the token is a
// fixed-format local one derived from the device (no push server here).
package com.tencent.android.tpush;

import android.content.Context;
import android.provider.Settings;

public final class XGPushConfig {
    private XGPushConfig() {}

    public static void enableDebug(Context context, boolean debug) {}

    public static void enableOtherPush(Context context, boolean enable) {}

    public static void setMiPushAppId(Context context, String appId) {}

    public static void setMiPushAppKey(Context context, String appKey) {}

    public static void setOppoPushAppId(Context context, String appId) {}

    public static void setOppoPushAppKey(Context context, String appKey) {}

    public static String getToken(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return "local-" + (id == null ? "0" : id);
    }
}
