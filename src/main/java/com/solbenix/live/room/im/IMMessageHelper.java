/*
 * Wraps the V2TIM instant-messaging SDK as a lazily created singleton that holds login state, the
 * current group ID and one app-level listener. initSDK registers the group and message listeners,
 * then posts SDK initialisation and login to a main-looper Handler; the login callbacks set
 * mLoginSuccess. The group and send methods check that flag, post their SDK call through
 * runOnHandlerThread and report through OnIMMessageCallback and printDebugLog. Successful group
 * calls record mGroupID, and the group send methods target that field, so a group must be created
 * or joined before group messages go out. The inner listener classes forward incoming SDK events
 * to mMessageListener, which should be set before initSDK so that onConnected is not missed.
 */
package com.solbenix.live.room.im;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.dorvoria.baselibs.entity.IMKeyEntity;
import com.dorvoria.baselibs.utils.KLog;
import com.dorvoria.baselibs.utils.ParseUtils;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMCreateGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupListener;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMUserInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.liteav.basic.log.TXCLog;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.FormatFlagsConversionMismatchException;
import java.util.List;

/**
 * 消息通道管理
 */
public class IMMessageHelper {

    /**
     * Used for the android Log calls; the KLog calls in the SDK callbacks log under the literal
     * tags "TAG", "TAG2" and "TAG3" instead.
     */
    static final String TAG = "IMMessageHelper";
    /**
     * Created on the first getInstance call and reused by every later call.
     */
    private static IMMessageHelper messageHelper;//单例管理
    /**
     * Built anew by each initSDK call and set to null by unInitialize.
     */
    private V2TIMSDKConfig mTIMSdkConfig;//全局参数配置
    /**
     * Set by the login callbacks in initSDK and cleared by unInitialize. Every group and send method except joinGroup
     * returns early with code -1 while this is false.
     */
    boolean mLoginSuccess = false;//是否登录成功
    /**
     * Target of sendGroupTextMessage and sendGroupCustomMessage. It is written by the success
     * paths of createGroup, destroyGroup, quitGroup and joinGroup, and also by createGroup's error
     * path for code 10025.
     */
    String mGroupID;
    // 通道消息主线程的消息传递
    private Handler mHandler;
    // 通道消息传递的消息监听
    OnIMMessageListener mMessageListener;

    /**
     * The Handler is bound to the main looper, so every task passed to runOnHandlerThread runs on
     * the main thread. The constructor is public, so instances besides the singleton would each
     * keep their own handler, flag and group.
     */
    public IMMessageHelper(Context context) {
        this.mHandler = new Handler(context.getMainLooper());
    }


    /**
     * Double-checked creation: the context is used only when the singleton is first built, and
     * later calls ignore it.
     */
    public static IMMessageHelper getInstance(Context context) {
        if (messageHelper == null) {
            synchronized (IMMessageHelper.class) {
                if (messageHelper == null) {
                    messageHelper = new IMMessageHelper(context);
                }
            }
        }
        return messageHelper;
    }

    /**
     * 初始化SDK
     */
    public void initSDK(Context context, IMKeyEntity params) {

        KLog.e("TAG", ParseUtils.toJson(params));

        //全局参数配置
        this.mTIMSdkConfig = new V2TIMSDKConfig();
        // 设置 SDK 的日志等级
        mTIMSdkConfig.setLogLevel(4);

        // 初始化 IM SDK
        V2TIMManager imManager = V2TIMManager.getInstance();
        // Both listeners are inner classes, so they forward to whatever mMessageListener holds
        // when an event arrives, not when they were registered.
        imManager.addSimpleMsgListener(new OnV2TIMSimpleMsgListener());
        imManager.setGroupListener(new OnV2TIMGroupListener());

        // Posted, not run inline, so initSDK returns before login completes; mLoginSuccess stays
        // false until the login onSuccess runs later on the main thread.
        runOnHandlerThread(() -> {
            // When initSDK returns false, the posted task ends here. Login is skipped and no
            // listener or toast is notified.
            if (!imManager.initSDK(context, params.getApp_id(), mTIMSdkConfig, new V2TIMSDKListener() {

                @Override
                public void onConnecting() {
                    super.onConnecting();
                    KLog.e("TAG", "onConnecting()");
                }

                @Override
                public void onConnectSuccess() {
                    super.onConnectSuccess();
                    KLog.e("TAG", "onConnectSuccess()");
                    // onConnectSuccess only sends a debug line; the app's onConnected is driven by
                    // the login success below.
                    if (mMessageListener != null) {
                        mMessageListener.onDebugLog("[IM] 初始化成功");
                    }
                }

                @Override
                public void onConnectFailed(int code, String error) {
                    super.onConnectFailed(code, error);
                    KLog.e("TAG", "onConnectFailed( --> " + code + " )" + error);
                }

                @Override
                public void onKickedOffline() {
                    super.onKickedOffline();
                    KLog.e("TAG", "onKickedOffline()");
                    if (mMessageListener != null) {
                        // Being kicked offline does not reset mLoginSuccess, so later group and
                        // send calls still pass the guard and reach the SDK.
                        mMessageListener.onForceOffline();
                    }
                }

                @Override
                public void onUserSigExpired() {
                    super.onUserSigExpired();
                    KLog.e("TAG", "onUserSigExpired()");
                }

                @Override
                public void onSelfInfoUpdated(V2TIMUserFullInfo info) {
                    super.onSelfInfoUpdated(info);
                    KLog.e("TAG", "onSelfInfoUpdated()");
                }
            })) {
                return;
            }

            // 登录操作
            imManager.login(params.getUser_id(), params.getUsg_sig(), new V2TIMCallback() {
                @Override
                public void onSuccess() {
                    // Opens the guard in every group and send method.
                    mLoginSuccess = true;
                    if (mMessageListener != null) {
                        mMessageListener.onConnected();
                    }
                }

                @Override
                public void onError(int code, String desc) {
                    // A failed login also clears the flag, so a retry through initSDK that fails
                    // blocks calls made after an earlier success.
                    mLoginSuccess = false;
                    String message = "[IM] 登录失败[" + desc + ":" + code + "]";
                    if (mMessageListener != null) {
                        mMessageListener.onDebugLog(message);
                    }
                    ToastUtils.showShortToast(message);
                }
            });
        });
    }


    /**
     * 反初始化
     */
    public void unInitialize() {

        // Drops the config reference; the SDK keeps whatever it was given at init.
        if (mTIMSdkConfig != null) {
            mTIMSdkConfig = null;
        }

        // Cleared before logout, so any group or send call made from now on fails at once with
        // code -1. mMessageListener and mGroupID are kept.
        mLoginSuccess = false;

        // 登出
        V2TIMManager.getInstance().logout(null);
        // 反初始化，停止 IM SDK 使用，释放所有资源
        V2TIMManager.getInstance().unInitSDK();
    }

    /**
     * 操作结果回调
     */
    public interface OnIMMessageCallback {

        /**
         * Every call site in this class passes no arguments.
         */
        void onSuccess(Object... args);
        void onError(int code, String desc);
    }

    /**
     * 创建群聊
     *
     * @param groupId  群ID
     * @param callback 回调
     */

    public void createGroup(String groupId, String groupType, String customType, OnIMMessageCallback callback) {
        // Same guard as the other methods: report -1 to an optional callback and stop. Past this
        // point the SDK callbacks call callback directly, so callers must pass a non-null one.
        if (!mLoginSuccess) {
            if (mMessageListener != null) mMessageListener.onDebugLog("IM 没有初始化");
            if (callback != null) callback.onError(-1, "IM 没有初始化");
            return;
        }

        //群资料定义
        V2TIMGroupInfo imGroupInfo = new V2TIMGroupInfo();
        imGroupInfo.setGroupID(groupId);
        imGroupInfo.setGroupType(groupType);//设置群聊类型（必填）
        // The customType argument becomes the group name.
        imGroupInfo.setGroupName(customType);//设置群名称（必填）

        List<V2TIMCreateGroupMemberInfo> memberList = new ArrayList<>();//群成员信息
        V2TIMCreateGroupMemberInfo imMemberInfo = new V2TIMCreateGroupMemberInfo();
        imMemberInfo.setUserID("Owner");

        // memberList is still empty here, so the group is created with no listed members.
        runOnHandlerThread(() -> V2TIMManager.getGroupManager().createGroup(imGroupInfo, memberList, new V2TIMSendCallback<String>() {
            @Override
            public void onSuccess(String s) {
                printDebugLog("创建群 {%s} 成功", groupId);
                // From here on, the group send methods go to this group.
                mGroupID = groupId;
                callback.onSuccess();
            }

            @Override
            public void onError(int code, String desc) {
                printDebugLog("创建群 {%s} 失败：%s(%d)", groupId, desc, code);
                // Code 10036 only adds a logged explanation; the error still reaches the callback
                // below.
                if (code == 10036) {
                    TXCLog.e(TAG, "您当前使用的云通讯账号未开通音视频聊天室功能，创建聊天室数量超过限额，请前往腾讯云官网开通【IM音视频聊天室】，地址：https://buy.cloud.tencent.com/avc");
                    printDebugLog("您当前使用的云通讯账号未开通音视频聊天室功能，创建聊天室数量超过限额，请前往腾讯云官网开通【IM音视频聊天室】，地址：https://buy.cloud.tencent.com/avc");
                }

                // For code 10025 the group ID is recorded as if creation had succeeded, while the
                // callback still receives the error. Sends therefore target this group.
                if (code == 10025) mGroupID = groupId;

                callback.onError(code, desc);
            }

            @Override
            public void onProgress(int i) {

            }
        }));
    }

    /**
     * 解散群聊
     *
     * @param groupId  群ID
     * @param callback 回调
     */

    public void destroyGroup(String groupId, OnIMMessageCallback callback) {
        if (!mLoginSuccess) {
            if (mMessageListener != null) mMessageListener.onDebugLog("IM 没有初始化");
            if (callback != null) callback.onError(-1, "IM 没有初始化");
            return;
        }
        runOnHandlerThread(() -> {
            V2TIMManager.getInstance().dismissGroup(groupId, new V2TIMCallback() {
                @Override
                public void onSuccess() {
                    printDebugLog("解散群 {%s} 成功", groupId);
                    // A successful dismiss also records the dismissed group in mGroupID. Then the
                    // caller's callback runs, followed by the listener's onGroupDestroyed.
                    mGroupID = groupId;
                    callback.onSuccess();
                    if (mMessageListener != null) mMessageListener.onGroupDestroyed(groupId);
                }

                @Override
                public void onError(int code, String desc) {
                    printDebugLog("解散群 {%s} 失败：%s(%d)", groupId, desc, code);
                    callback.onError(code, desc);
                }
            });
        });
    }

    /**
     * 退出群聊
     *
     * @param groupId  群ID
     * @param callback 回调
     */
    public void quitGroup(String groupId, OnIMMessageCallback callback) {
        if (!mLoginSuccess) {
            if (mMessageListener != null) mMessageListener.onDebugLog("[quitGroup] IM 没有初始化");
            if (callback != null) callback.onError(-1, "IM 没有初始化");
            return;
        }

        runOnHandlerThread(() -> {
            V2TIMManager.getInstance().quitGroup(groupId, new V2TIMCallback() {
                @Override
                public void onSuccess() {
                    printDebugLog("退出群 {%s} 成功", groupId);
                    mGroupID = groupId;
                    callback.onSuccess();
                }

                @Override
                public void onError(int code, String desc) {
                    // Code 10010 (logged as already dismissed) counts as a successful quit.
                    // Example: quitGroup("r1", cb) fails with 10010, so this onSuccess logs
                    // success, sets mGroupID to "r1" and calls cb.onSuccess().
                    if (code == 10010) {
                        printDebugLog("群 {%s} 已经解散了", groupId);
                        onSuccess();
                    } else {
                        printDebugLog("退出群 {%s} 失败： %s(%d)", groupId, desc, code);
                        callback.onError(code, desc);
                    }
                }
            });
        });
    }

    /**
     * 加入群聊
     *
     * @param groupId  群ID
     * @param callback 回调
     */
    public void joinGroup(String groupId, OnIMMessageCallback callback) {
        // Unlike the other methods, a failed login check here only logs. The join is still posted,
        // and the callback is not told about the guard.
        if (!mLoginSuccess) {
            if (mMessageListener != null) mMessageListener.onDebugLog("[jionGroup] IM 没有初始化");
        }

        runOnHandlerThread(() -> {
            //加入群聊
            String introduction = "who care?";
            V2TIMManager.getInstance().joinGroup(groupId, introduction, new V2TIMCallback() {
                @Override
                public void onSuccess() {
                    printDebugLog("加入群 {%s} 成功", groupId);
                    mGroupID = groupId;
                    callback.onSuccess();
                }

                @Override
                public void onError(int code, String desc) {
                    // Only the description changes for code 10010; the code itself reaches the
                    // callback unchanged.
                    if (code == 10010) {
                        desc = "房间已解散";
                    }
                    callback.onError(code, desc);
                }
            });
        });
    }


    public void sendGroupTextMessage(String groupName, String groupId, String text, OnIMMessageCallback callback) {
        if (!mLoginSuccess) {
            if (mMessageListener != null) mMessageListener.onDebugLog("[sendGroupTextMessage] IM 没有初始化");
            if (callback != null) callback.onError(-1, "IM 没有初始化");
            return;
        }

        runOnHandlerThread(() -> {
            // The text goes to mGroupID, the group recorded by the last successful group call, not
            // to the groupName or groupId arguments.
            V2TIMManager.getInstance().sendGroupTextMessage(text, mGroupID, 2, new V2TIMValueCallback<V2TIMMessage>() {
                @Override
                public void onSuccess(V2TIMMessage v2TIMMessage) {
                    printDebugLog("[sendGroupTextMessage] 发送群消息成功");
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }

                @Override
                public void onError(int code, String desc) {
                    printDebugLog("[sendGroupTextMessage] 发送群{%s}消息失败: %s(%d)", mGroupID, desc, code);
                    if (callback != null) {
                        callback.onError(code, desc);
                    }
                }
            });
        });
    }

    /**
     * 发送自定义群聊消息
     *
     * @param message
     * @param callback
     */
    public void sendGroupCustomMessage(String message, OnIMMessageCallback callback) {
        if (!mLoginSuccess) {
            if (mMessageListener != null) mMessageListener.onDebugLog("[sendGroupCustomMessage] IM 没有初始化");
            if (callback != null) callback.onError(-1, "IM 没有初始化");

            return;
        }
        runOnHandlerThread(() -> {

            // Encoded as UTF-8. The receiving listeners decode with new String(bytes), whose
            // default charset on Android is UTF-8, so round trips keep non-ASCII text.
            byte[] buf = message.getBytes(StandardCharsets.UTF_8);
            // Like the text send, the target is mGroupID.
            V2TIMManager.getInstance().sendGroupCustomMessage(buf, mGroupID, 2, new V2TIMValueCallback<V2TIMMessage>() {
                @Override
                public void onSuccess(V2TIMMessage v2TIMMessage) {
                    printDebugLog("[sendGroupCustomMessage] 发送自定义群消息成功");
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }

                @Override
                public void onError(int code, String desc) {
                    printDebugLog("[sendGroupCustomMessage] 发送自定义群{%s}消息失败: %s(%d)", mGroupID, desc, code);
                    if (callback != null) {
                        callback.onError(code, desc);
                    }
                }
            });
        });
    }

    /**
     * 发送C2C自定义消息
     *
     * @param userID  对方用户 ID
     * @param message 自定义消息数据
     * @param callback
     */
    public void sendC2CCustomMessage(String userID, String message, OnIMMessageCallback callback) {
        if (!mLoginSuccess) {
            if (mMessageListener != null) mMessageListener.onDebugLog("[sendCustomMessage] IM 没有初始化");
            if (callback != null) callback.onError(-1, "IM 没有初始化");
            return;
        }

        runOnHandlerThread(() -> {
            // Same UTF-8 encoding as the group custom send; the recipient's onRecvC2CCustomMessage
            // turns it back into a String.
            byte[] data = message.getBytes(StandardCharsets.UTF_8);
            V2TIMManager.getInstance().sendC2CCustomMessage(data, userID, new V2TIMValueCallback<V2TIMMessage>() {
                @Override
                public void onSuccess(V2TIMMessage v2TIMMessage) {
                    printDebugLog("[sendCustomMessage] 发送CC消息成功");
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }

                @Override
                public void onError(int code, String desc) {
                    printDebugLog("[sendCustomMessage] 发送CC{%s}消息失败: %s(%d)", userID, desc, code);
                    if (callback != null) {
                        callback.onError(code, desc);
                    }
                }
            });
        });
    }


    /**
     * 设置自己的个人信息
     *
     * @param userName 用户昵称
     * @param userIcon 用户头像
     */
    public void setSelfProfile(String userName, String userIcon) {
        // Skips the call only when both values are null. If one is null, it is still set on the
        // info object as null.
        if (userName == null && userIcon == null) {
            return;
        }

        runOnHandlerThread(() -> {
            V2TIMUserFullInfo info = new V2TIMUserFullInfo();
            info.setNickname(userName);//昵称
            info.setFaceUrl(userIcon);//头像
            V2TIMManager.getInstance().setSelfInfo(info, new V2TIMCallback() {
                @Override
                public void onSuccess() {
                    KLog.e(TAG, "modifySelfProfile success");
                }

                @Override
                public void onError(int code, String desc) {
                    KLog.e(TAG, "modifySelfProfile failed: " + code + " desc" + desc);
                }
            });
        });
    }

    /**
     * Every SDK call in this class goes through here, so it runs later on the main thread and
     * callers see results only through callbacks. With no handler the task is dropped and only
     * logged, and no callback fires.
     */
    private void runOnHandlerThread(Runnable task) {
        if (mHandler != null) {
            mHandler.post(task);
        } else {
            Log.e(TAG, "runOnHandlerThread -> Handler == null");
        }
    }

    /**
     * Formats with String.format and sends the text to Log and to the listener. Example: ("创建群
     * {%s} 失败：%s(%d)", "r1", "err", 10036) gives "创建群 {r1} 失败：err(10036)". Only
     * FormatFlagsConversionMismatchException is caught; other format errors propagate to the SDK
     * callback.
     */
    final void printDebugLog(String format, Object... args) {
        try {
            String text = String.format(format, args);
            Log.e(TAG, text);
            if (mMessageListener != null) {
                mMessageListener.onDebugLog(text);
            }
        } catch (FormatFlagsConversionMismatchException e) {
            e.printStackTrace();
        }
    }


    /**
     * 用以接收IM的消息通知
     *
     * @param listener
     */

    public void setOnIMMessageListener(OnIMMessageListener listener) {
        // Holds a single listener, and a new call replaces the old one. Passing null is allowed,
        // since every forwarding site checks for null first.
        this.mMessageListener = listener;
    }


    /**
     * 接收与通道有关的消息
     */
    public interface OnIMMessageListener {
        void onDebugLog(String text);//消息回调

        void onConnected();//已连接


        void onForceOffline();//提示用户当前账号已在其他设备登录，被强制下线

        void onDisconnected();//连接失败

        void onPusherChanged();

        /**
         * The custom payload arrives already decoded from bytes to a String.
         */
        void onC2CCustomMessage(V2TIMUserInfo userInfo, String message);

        void onGroupCustomMessage(String groupName, V2TIMGroupMemberInfo userInfo, String message);//自定义群聊

        void onGroupTextMessage(String groupName, V2TIMGroupMemberInfo info, String message);//群聊消息

        /**
         * The first argument receives the groupID from the SDK's onMemberEnter.
         */
        void onGroupMemberEnter(String groupName, List<V2TIMGroupMemberInfo> userInfo);//群用户进入

        void onGroupMemberExit(String groupId, V2TIMGroupMemberInfo userInfo);//群用户退出

        void onGroupDestroyed(String groupId);//群已销毁

    }

    /**
     * 消息通道监听
     */
    class OnV2TIMGroupListener extends V2TIMGroupListener {
        @Override
        public void onMemberEnter(String groupID, List<V2TIMGroupMemberInfo> memberList) {
            super.onMemberEnter(groupID, memberList);
            // Logs each entering member's nickname, then forwards the whole list in one call.
            for (V2TIMGroupMemberInfo info : memberList) {
                KLog.e("TAG", info.getNickName() + "进来了");
            }
            if (mMessageListener != null) {
                mMessageListener.onGroupMemberEnter(groupID, memberList);
            }
        }

        @Override
        public void onMemberLeave(String groupID, V2TIMGroupMemberInfo member) {
            super.onMemberLeave(groupID, member);
            // Leaves are forwarded one member per call, unlike entries.
            KLog.e("TAG", member.getNickName() + "出去了");
            if (mMessageListener != null) {
                mMessageListener.onGroupMemberExit(groupID, member);
            }
        }
    }

    /**
     * 消息通道回调
     */
    class OnV2TIMSimpleMsgListener extends V2TIMSimpleMsgListener {
        @Override
        public void onRecvC2CTextMessage(String msgID, V2TIMUserInfo userInfo, String text) {
            super.onRecvC2CTextMessage(msgID, userInfo, text);
            // Incoming C2C text messages are only logged; the app listener has no callback for
            // them.
            KLog.e("TAG", "--->" + userInfo.getNickName());
            KLog.e("TAG", "--->" + text);
        }

        @Override
        public void onRecvGroupTextMessage(String msgID, String groupName, V2TIMGroupMemberInfo userInfo, String text) {
            super.onRecvGroupTextMessage(msgID, groupName, userInfo, text);
            KLog.e("TAG2", "--->" + userInfo.getNickName());
            KLog.e("TAG2", "--->" + text);
            if (mMessageListener != null) {
                // The SDK's groupName argument is passed through unchanged as the listener's first
                // parameter.
                mMessageListener.onGroupTextMessage(groupName, userInfo, text);
            }
        }

        /**
         * 对方给群组内自定义消息
         * @param msgID 消息 ID
         * @param groupName 群 ID
         * @param userInfo 发送方
         * @param message 自定义消息数据
         */
        @Override
        public void onRecvGroupCustomMessage(String msgID, String groupName, V2TIMGroupMemberInfo userInfo, byte[] message) {
            super.onRecvGroupCustomMessage(msgID, groupName, userInfo, message);
            String text = new String(message);
            KLog.e("TAG3", "--->" + userInfo.getNickName());
            KLog.e("TAG3", "--->" + text);
            text = new String(message);
            // Payloads that StringUtils.isEmpty rejects end here and never reach the listener.
            if (StringUtils.isEmpty(text)) {
                return;
            }

            // Exceptions thrown by the app listener are caught and printed here, so they do not
            // propagate into the SDK. The C2C custom path below has no such catch.
            try {
                if (mMessageListener != null) {
                    mMessageListener.onGroupCustomMessage(groupName, userInfo, text);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 对方给我的单独发的自定义消息
         * @param msgID 消息唯一标识
         * @param userInfo 发送者
         * @param message 自定义消息数据
         */
        @Override
        public void onRecvC2CCustomMessage(String msgID, V2TIMUserInfo userInfo, byte[] message) {
            super.onRecvC2CCustomMessage(msgID, userInfo, message);
            if (mMessageListener != null) {
                // Forwards without an emptiness check, so an empty payload reaches the listener as
                // an empty string.
                mMessageListener.onC2CCustomMessage(userInfo, new String(message));
            }
        }
    }
}
