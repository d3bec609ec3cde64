// Stand-in for Tencent TPNS push (com.tencent.android.tpush.XGPushRegisterResult).
package com.tencent.android.tpush;

public class XGPushRegisterResult {
    private String token;

    public String getToken() {
        return token;
    }
}
