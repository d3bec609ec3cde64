// Stand-in for Tencent Cloud IM SDK 5.1.62 (com.tencent.imsdk:imsdk, needs native libraries and Tencent's servers):
// init/login keep the state here, groups and the messages sent to them are kept in this process. As with the real
// service, a sender's own message is not delivered back to it: group messages reach no listener of this process
// (its user is their sender), C2C messages only when sent to this process's own user. Codes as the SDK's: 6013 not
// initialised, 6014 not logged in, 10010 no such group, 10007 not the owner, 10021/10025 group id used by another/by
// yourself.
package com.tencent.imsdk.v2;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public class V2TIMManager {
    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMGroupManager GROUP_MANAGER = new V2TIMGroupManager();
    private static final Map<String, Set<String>> GROUPS = new HashMap<>();
    private static final Map<String, String> OWNERS = new HashMap<>();
    private static final AtomicLong SEQ = new AtomicLong();
    /** The messages sent to groups, oldest first. */
    private static final List<V2TIMMessage> GROUP_MESSAGES = new CopyOnWriteArrayList<>();

    private final List<V2TIMSimpleMsgListener> msgListeners = new CopyOnWriteArrayList<>();
    private V2TIMGroupListener groupListener;
    private boolean initialized;
    private final V2TIMUserFullInfo self = new V2TIMUserFullInfo();

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMGroupManager getGroupManager() {
        return GROUP_MANAGER;
    }

    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config, V2TIMSDKListener listener) {
        initialized = true;
        if (listener != null) {
            listener.onConnecting();
            listener.onConnectSuccess();
        }
        return true;
    }

    public void unInitSDK() {
        initialized = false;
        self.userID = null;
    }

    public void addSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        msgListeners.add(listener);
    }

    public void setGroupListener(V2TIMGroupListener listener) {
        groupListener = listener;
    }

    public void login(String userID, String userSig, V2TIMCallback callback) {
        if (!initialized) {
            callback.onError(6013, "sdk not init");
        } else if (userID == null || userID.isEmpty() || userSig == null || userSig.isEmpty()) {
            callback.onError(70001, "userSig invalid");
        } else {
            self.userID = userID;
            callback.onSuccess();
        }
    }

    public void logout(V2TIMCallback callback) {
        self.userID = null;
        if (callback != null) callback.onSuccess();
    }

    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        if (self.userID == null) {
            callback.onError(6014, "not logged in");
            return;
        }
        self.nickName = info.nickName;
        self.faceUrl = info.faceUrl;
        callback.onSuccess();
    }

    void createGroup(V2TIMGroupInfo info, V2TIMValueCallback<String> callback) {
        if (self.userID == null) {
            callback.onError(6014, "not logged in");
            return;
        }
        synchronized (GROUPS) {
            if (GROUPS.containsKey(info.groupID)) {
                boolean own = self.userID.equals(OWNERS.get(info.groupID));
                callback.onError(own ? 10025 : 10021, "group id has been used");
                return;
            }
            GROUPS.put(info.groupID, new LinkedHashSet<>(Collections.singleton(self.userID)));
            OWNERS.put(info.groupID, self.userID);
        }
        callback.onSuccess(info.groupID);
    }

    public void dismissGroup(String groupID, V2TIMCallback callback) {
        int code = check(groupID);
        if (code == 0 && !self.userID.equals(OWNERS.get(groupID))) code = 10007;
        if (code != 0) {
            callback.onError(code, "dismiss group failed");
            return;
        }
        synchronized (GROUPS) {
            GROUPS.remove(groupID);
            OWNERS.remove(groupID);
        }
        callback.onSuccess();
    }

    public void joinGroup(String groupID, String message, V2TIMCallback callback) {
        int code = check(groupID);
        if (code != 0) {
            callback.onError(code, "join group failed");
            return;
        }
        synchronized (GROUPS) {
            GROUPS.get(groupID).add(self.userID);
        }
        callback.onSuccess();
        if (groupListener != null) groupListener.onMemberEnter(groupID, new ArrayList<>(Collections.singletonList(member())));
    }

    public void quitGroup(String groupID, V2TIMCallback callback) {
        int code = check(groupID);
        if (code != 0) {
            callback.onError(code, "quit group failed");
            return;
        }
        synchronized (GROUPS) {
            GROUPS.get(groupID).remove(self.userID);
        }
        callback.onSuccess();
        if (groupListener != null) groupListener.onMemberLeave(groupID, member());
    }

    public String sendGroupTextMessage(String text, String groupID, int priority, V2TIMValueCallback<V2TIMMessage> callback) {
        V2TIMMessage message = send(groupID, text, null, callback);
        return message == null ? null : message.msgID;
    }

    public String sendGroupCustomMessage(byte[] customData, String groupID, int priority, V2TIMValueCallback<V2TIMMessage> callback) {
        V2TIMMessage message = send(groupID, null, customData, callback);
        return message == null ? null : message.msgID;
    }

    public String sendC2CCustomMessage(byte[] customData, String userID, V2TIMValueCallback<V2TIMMessage> callback) {
        if (self.userID == null) {
            callback.onError(6014, "not logged in");
            return null;
        }
        V2TIMMessage message = newMessage();
        callback.onSuccess(message);
        if (!self.userID.equals(userID)) return message.msgID;
        V2TIMUserInfo sender = new V2TIMUserInfo();
        sender.userID = self.userID;
        sender.nickName = self.nickName;
        sender.faceUrl = self.faceUrl;
        for (V2TIMSimpleMsgListener l : msgListeners) l.onRecvC2CCustomMessage(message.msgID, sender, customData);
        return message.msgID;
    }

    private V2TIMMessage send(String groupID, String text, byte[] customData, V2TIMValueCallback<V2TIMMessage> callback) {
        int code = check(groupID);
        if (code != 0) {
            callback.onError(code, "send message failed");
            return null;
        }
        V2TIMMessage message = newMessage();
        message.groupID = groupID;
        message.sender = self.userID;
        message.text = text;
        message.customData = customData;
        GROUP_MESSAGES.add(message);
        callback.onSuccess(message);
        return message;
    }

    private int check(String groupID) {
        if (self.userID == null) return 6014;
        synchronized (GROUPS) {
            return groupID != null && GROUPS.containsKey(groupID) ? 0 : 10010;
        }
    }

    private static V2TIMMessage newMessage() {
        V2TIMMessage message = new V2TIMMessage();
        message.msgID = "msg-" + SEQ.incrementAndGet();
        return message;
    }

    private V2TIMGroupMemberInfo member() {
        V2TIMGroupMemberInfo info = new V2TIMGroupMemberInfo();
        info.userID = self.userID;
        info.nickName = self.nickName;
        info.faceUrl = self.faceUrl;
        return info;
    }
}
