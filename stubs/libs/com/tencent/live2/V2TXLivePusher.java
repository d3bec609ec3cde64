// Stand-in for Tencent LiteAVSDK_Professional 9.1.10566 (needs native libraries): the V2 pusher.
package com.tencent.live2;

import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.liteav.device.TXDeviceManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

public interface V2TXLivePusher {
    int setObserver(V2TXLivePusherObserver observer);

    int setRenderView(TXCloudVideoView view);

    int setRenderMirror(V2TXLiveDef.V2TXLiveMirrorType mirrorType);

    int setEncoderMirror(boolean mirror);

    int startCamera(boolean frontCamera);

    int stopCamera();

    int startMicrophone();

    int stopMicrophone();

    int stopScreenCapture();

    int startPush(String url);

    int stopPush();

    int isPushing();

    int setVideoQuality(V2TXLiveDef.V2TXLiveVideoEncoderParam param);

    int setAudioQuality(V2TXLiveDef.V2TXLiveAudioQuality quality);

    void enableVolumeEvaluation(int intervalMs);

    TXBeautyManager getBeautyManager();

    TXDeviceManager getDeviceManager();
}
