// Stand-in for Tencent TPNS push (com.tencent.android.tpush.XGPushTextMessage).
package com.tencent.android.tpush;

public class XGPushTextMessage {
}
