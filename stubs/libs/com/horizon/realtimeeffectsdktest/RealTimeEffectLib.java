// Stand-in for Horizon RealTimeEffectLib (com.horizon.realtimeeffectsdktest.RealTimeEffectLib): its native image
// enhancement is not here, so the pixels come back unchanged.
package com.horizon.realtimeeffectsdktest;

public class RealTimeEffectLib {
    public byte[] enhanceImage(byte[] pixels, int height, int width, int byteCount, double strength, int tileX, int tileY,
                               boolean flag) {
        return pixels;
    }
}
