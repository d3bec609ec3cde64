// Stand-in for Tencent LiteAVSDK_Professional 9.1.10566 (needs native libraries): an inert pusher: camera and microphone are flags, startPush
// accepts rtmp:// addresses and reports "connected" (or error -1 for other addresses) to the observer on the main looper.
package com.tencent.live2.impl;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.liteav.device.TXDeviceManager;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePusher;
import com.tencent.live2.V2TXLivePusherObserver;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class V2TXLivePusherImpl implements V2TXLivePusher {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TXBeautyManager beautyManager = new TXBeautyManager();
    private final TXDeviceManager deviceManager = new TXDeviceManager();
    private V2TXLivePusherObserver observer;
    private boolean camera;
    private boolean microphone;
    private boolean pushing;

    public V2TXLivePusherImpl(Context context, V2TXLiveDef.V2TXLiveMode mode) {
    }

    public int setObserver(V2TXLivePusherObserver observer) {
        this.observer = observer;
        return 0;
    }

    public int setRenderView(TXCloudVideoView view) {
        return 0;
    }

    public int setRenderMirror(V2TXLiveDef.V2TXLiveMirrorType mirrorType) {
        return 0;
    }

    public int setEncoderMirror(boolean mirror) {
        return 0;
    }

    public int startCamera(boolean frontCamera) {
        camera = true;
        return 0;
    }

    public int stopCamera() {
        camera = false;
        return 0;
    }

    public int startMicrophone() {
        microphone = true;
        return 0;
    }

    public int stopMicrophone() {
        microphone = false;
        return 0;
    }

    public int stopScreenCapture() {
        return 0;
    }

    public int startPush(String url) {
        boolean ok = url != null && url.startsWith("rtmp://");
        pushing = ok;
        handler.post(() -> {
            if (observer == null) return;
            if (ok) {
                observer.onPushStatusUpdate(V2TXLiveDef.V2TXLivePushStatus.V2TXLivePushStatusConnectSuccess, "connected", new Bundle());
            } else {
                observer.onError(-1, "invalid url", new Bundle());
            }
        });
        return ok ? 0 : -1;
    }

    public int stopPush() {
        pushing = false;
        return 0;
    }

    public int isPushing() {
        return pushing ? 1 : 0;
    }

    public int setVideoQuality(V2TXLiveDef.V2TXLiveVideoEncoderParam param) {
        return 0;
    }

    public int setAudioQuality(V2TXLiveDef.V2TXLiveAudioQuality quality) {
        return 0;
    }

    public void enableVolumeEvaluation(int intervalMs) {
    }

    public TXBeautyManager getBeautyManager() {
        return beautyManager;
    }

    public TXDeviceManager getDeviceManager() {
        return deviceManager;
    }
}
