// Stand-in for Tencent TPNS push (com.tencent.android.tpush.XGPushManager): registration answers at once with the
// local token of XGPushConfig.getToken.
package com.tencent.android.tpush;

import android.content.Context;

public final class XGPushManager {
    private XGPushManager() {}

    public static void registerPush(Context context, XGIOperateCallback callback) {
        if (callback != null) callback.onSuccess(XGPushConfig.getToken(context), 0);
    }
}
