// Stand-in for Tencent LiteAVSDK_Professional 9.1.10566 (needs native libraries): device manager (front/back camera flag).
package com.tencent.liteav.device;

public class TXDeviceManager {
    private boolean frontCamera = true;

    public int switchCamera(boolean frontCamera) {
        this.frontCamera = frontCamera;
        return 0;
    }
}
