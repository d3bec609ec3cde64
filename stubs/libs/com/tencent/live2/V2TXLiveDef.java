// Stand-in for Tencent LiteAVSDK_Professional 9.1.10566 (needs native libraries): the V2 pusher's constants and types.
package com.tencent.live2;

public class V2TXLiveDef {
    public enum V2TXLiveMode { TXLiveMode_RTMP, TXLiveMode_RTC }

    public enum V2TXLiveMirrorType { V2TXLiveMirrorTypeAuto, V2TXLiveMirrorTypeEnable, V2TXLiveMirrorTypeDisable }

    public enum V2TXLiveVideoResolution {
        V2TXLiveVideoResolution640x360, V2TXLiveVideoResolution960x540, V2TXLiveVideoResolution1280x720,
        V2TXLiveVideoResolution1920x1080
    }

    public enum V2TXLiveAudioQuality { V2TXLiveAudioQualitySpeech, V2TXLiveAudioQualityDefault, V2TXLiveAudioQualityMusic }

    public enum V2TXLivePushStatus {
        V2TXLivePushStatusDisconnected, V2TXLivePushStatusConnecting, V2TXLivePushStatusConnectSuccess,
        V2TXLivePushStatusReconnecting
    }

    public static final class V2TXLiveVideoEncoderParam {
        public V2TXLiveVideoResolution videoResolution;

        public V2TXLiveVideoEncoderParam(V2TXLiveVideoResolution resolution) {
            videoResolution = resolution;
        }
    }
}
