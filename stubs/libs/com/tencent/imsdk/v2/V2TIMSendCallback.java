// Stand-in for Tencent Cloud IM SDK 5.1.62 (com.tencent.imsdk:imsdk, needs native libraries): send callback.
package com.tencent.imsdk.v2;

public interface V2TIMSendCallback<T> extends V2TIMValueCallback<T> {
    void onProgress(int progress);
}
