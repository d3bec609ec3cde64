// Stand-in for Tencent TPNS push (com.tencent.android.tpush.XGPushShowedResult).
package com.tencent.android.tpush;

public class XGPushShowedResult {
    private int pushChannel;

    public int getPushChannel() {
        return pushChannel;
    }
}
