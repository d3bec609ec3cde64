// Stand-in for Tencent Cloud IM SDK 5.1.62 (com.tencent.imsdk:imsdk, needs native libraries): own profile to set.
package com.tencent.imsdk.v2;

public class V2TIMUserFullInfo extends V2TIMUserInfo {
    public void setNickname(String nickname) {
        nickName = nickname;
    }

    public void setFaceUrl(String url) {
        faceUrl = url;
    }
}
