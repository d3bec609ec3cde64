// Stand-in for Tencent TPNS push (com.tencent.android.tpush.XGPushClickedResult).
package com.tencent.android.tpush;

public class XGPushClickedResult {
    private long actionType;
    private String customContent;

    public long getActionType() {
        return actionType;
    }

    public String getCustomContent() {
        return customContent;
    }
}
