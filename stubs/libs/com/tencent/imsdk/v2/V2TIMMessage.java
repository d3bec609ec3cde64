// Stand-in for Tencent Cloud IM SDK 5.1.62 (com.tencent.imsdk:imsdk, needs native libraries): a sent message.
package com.tencent.imsdk.v2;

public class V2TIMMessage {
    String msgID;
    String groupID, sender, text;
    byte[] customData;
}
