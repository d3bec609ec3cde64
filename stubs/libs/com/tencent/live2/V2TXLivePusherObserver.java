// Stand-in for Tencent LiteAVSDK_Professional 9.1.10566 (needs native libraries): pusher events.
package com.tencent.live2;

import android.os.Bundle;

public abstract class V2TXLivePusherObserver {
    public void onError(int code, String msg, Bundle extraInfo) {
    }

    public void onWarning(int code, String msg, Bundle extraInfo) {
    }

    public void onMicrophoneVolumeUpdate(int volume) {
    }

    public void onPushStatusUpdate(V2TXLiveDef.V2TXLivePushStatus status, String msg, Bundle extraInfo) {
    }
}
