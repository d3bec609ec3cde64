// Stand-in for Tencent LiteAVSDK_Professional 9.1.10566 (needs native libraries): the SDK's log, to android.util.Log.
package com.tencent.liteav.basic.log;

import android.util.Log;

public class TXCLog {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
