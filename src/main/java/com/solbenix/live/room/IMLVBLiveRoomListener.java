/*
 * Declares the room event callbacks (debug log, errors, audience entering and leaving, text and
 * custom messages, and room destroyed). It also declares five nested result callbacks for creating
 * or leaving a room, pushing, and sending messages.
 */
package com.solbenix.live.room;

import android.os.Bundle;

import com.solbenix.live.entity.AudienceInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;

/**
 * Room events, delivered by name through MLVBLiveRoomImpl.callbackOnThread on the main looper.
 */
public interface IMLVBLiveRoomListener {

    void onDebugLog(String log);

    void onError(int errCode, String errMsg, Bundle extraInfo);

    void onAudienceEnter(AudienceInfo audienceInfo);

    void onAudienceExit(AudienceInfo audienceInfo);

    /**
     * sender is the IM group member who sent the message, and message is its text as received.
     */
    void onRecvRoomTextMsg(String roomID, V2TIMGroupMemberInfo sender, String message);

    void onRecvRoomCustomMsg(String roomID, V2TIMGroupMemberInfo sender, String message);

    void onRoomDestroy(String roomID);

    /**
     * Each nested callback reports one operation's outcome through onSuccess, or through onError
     * with a code and text. Only CreateRoomCallback passes a value on success: the new room ID.
     */
    interface CreateRoomCallback {
        void onSuccess(String roomID);

        void onError(int errCode, String errInfo);
    }

    interface ExitRoomCallback {
        void onSuccess();

        void onError(int errCode, String errInfo);
    }

    interface OnPushListener {
        void onSuccess();

        void onError(int errCode, String errInfo);
    }

    interface SendRoomTextMsgCallback {
        void onSuccess();

        void onError(int errCode, String errInfo);
    }

    interface SendRoomCustomMsgCallback {
        void onSuccess();

        void onError(int errCode, String errInfo);
    }
}
