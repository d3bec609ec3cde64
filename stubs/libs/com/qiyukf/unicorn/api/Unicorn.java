// Stand-in for QiYu customer service (com.qiyukf.unicorn.api.Unicorn): no chat service here; it keeps the visitor it is
// given (setUserInfo answers success, as the service does for a visitor) and the consultation last opened.
package com.qiyukf.unicorn.api;

import android.content.Context;

import com.qiyukf.nimlib.sdk.RequestCallback;

public final class Unicorn {
    private static YSFUserInfo user;
    private static ConsultSource opened;

    private Unicorn() {}

    public static void initSdk() {}

    public static boolean setUserInfo(YSFUserInfo userInfo) {
        user = userInfo;
        return true;
    }

    public static boolean setUserInfo(YSFUserInfo userInfo, RequestCallback<Void> callback) {
        user = userInfo;
        if (callback != null) callback.onSuccess(null);
        return true;
    }

    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        opened = source;
    }

    public static void logout() {
        user = null;
        opened = null;
    }
}
