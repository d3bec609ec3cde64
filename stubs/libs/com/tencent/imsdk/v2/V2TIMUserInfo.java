// Stand-in for Tencent Cloud IM SDK 5.1.62 (com.tencent.imsdk:imsdk, needs native libraries): user profile.
package com.tencent.imsdk.v2;

public class V2TIMUserInfo {
    String userID;
    String nickName;
    String faceUrl;

    public String getUserID() {
        return userID;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }
}
