// Stand-in for QiYu customer service (com.qiyukf.unicorn.api.Unicorn): inert, the chat service is not reachable here.
package com.qiyukf.unicorn.api;

import android.content.Context;

import com.qiyukf.nimlib.sdk.RequestCallback;

public final class Unicorn {
    private Unicorn() {}

    public static void initSdk() {}

    public static boolean setUserInfo(YSFUserInfo userInfo) {
        return false;
    }

    /** No service to log in to: the callback is told it failed. */
    public static boolean setUserInfo(YSFUserInfo userInfo, RequestCallback<Void> callback) {
        if (callback != null) callback.onFailed(-1);
        return false;
    }

    public static void openServiceActivity(Context context, String title, ConsultSource source) {}

    public static void logout() {}
}
