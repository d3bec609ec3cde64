/*
 * Wraps Tencent's live SDKs into one room object per process. It drives a V2TXLivePusher that
 * publishes over RTMP from the camera, a TXLivePlayer that pulls a stream, and an IMMessageHelper
 * whose chat group serves as the room. Callers take the shared instance, call initIMSDK and
 * setSelfProfile, then startLocalPreview, which builds the pusher, before setPushUrl and
 * startPush. An anchor also calls createIMGroup, and exitRoom leaves or destroys the group and
 * releases media. IM events come in through the OnIMMessageListener methods, and most results go
 * out through callbackOnThread, which posts onto a main-looper handler and calls listener methods
 * by reflection.
 */
package com.solbenix.live.room;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.solbenix.live.callback.TXLivePushListenerImpl;
import com.solbenix.live.entity.AudienceInfo;
import com.solbenix.live.entity.CommonJsonEntity;
import com.solbenix.live.entity.LiveRoomEntity;
import com.solbenix.live.room.im.IMMessageHelper;
import com.dorvoria.baselibs.cache.CacheHelper;
import com.dorvoria.baselibs.entity.BasicUserEntity;
import com.dorvoria.baselibs.entity.IMKeyEntity;
import com.dorvoria.baselibs.utils.KLog;
import com.dorvoria.baselibs.utils.ParseUtils;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMUserInfo;
import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePusher;
import com.tencent.live2.impl.V2TXLivePusherImpl;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.InvalidParameterException;
import java.util.LinkedHashMap;
import java.util.List;

public class MLVBLiveRoomImpl extends MLVBLiveRoom implements IMMessageHelper.OnIMMessageListener {

    /**
     * Minimum gap between two handled audience-enter events, and separately between two handled
     * audience-exit events; any event arriving sooner than this is dropped.
     */
    private static final int REFRESH_AUDIENCE_INTERVAL_MS = 2000;

    /**
     * Role of this client in the current room. It is set to PUSHER by startPush and decides
     * whether exitRoom destroys the IM group or only quits it.
     */
    protected static final int LIVEROOM_ROLE_NONE = 0;
    protected static final int LIVEROOM_ROLE_PUSHER = 1;
    protected static final int LIVEROOM_ROLE_PLAYER = 2;

    /**
     * Preview source kinds. Only camera preview is ever selected here, but unInitLivePusher and
     * exitRoom still branch on the value.
     */
    private static final int LIVEROOM_CAMERA_PREVIEW = 0;
    private static final int LIVEROOM_SCREEN_PREVIEW = 1;
    /**
     * Caps how many members of a single enter batch are reported to the listener.
     */
    private static final int MAX_MEMBER_SIZE = 20;

    /**
     * Process-wide singleton, created by sharedInstance and cleared by onDestroy.
     */
    protected static MLVBLiveRoomImpl mInstance;
    protected int mSelfRoleType;
    private int mPreviewType;
    protected String mSelfPushUrl;
    protected String mSelfAccelerateURL;
    protected V2TXLivePusher mTXLivePusher;
    protected TXLivePushListenerImpl mTXLivePushListener;
    protected IMLVBLiveRoomListener mListener;
    protected IMMessageHelper mIMMessageHelper;
    /**
     * Tracks which camera is active so that switchCamera can toggle it; startLocalPreview
     * overwrites it with the caller's choice.
     */
    protected boolean mScreenAutoEnable = true;
    /**
     * Becomes true once createIMGroup succeeds, or finds the group already owned by this user.
     * This lets onPusherChanged report anchor-list updates even when the role is not PUSHER.
     */
    protected boolean mJoinPusher;
    protected boolean isPreCamera = true;
    protected Handler mListenerHandler;
    /**
     * Timestamps used by the enter and exit throttles. Both start at 0, so the first event of each
     * kind always passes.
     */
    private long mLastEnterAudienceTimeMS;
    private long mLastExitAudienceTimeMS;
    private TXLivePlayConfig mTXLivePlayConfig;
    protected TXLivePlayer mTXLivePlayer;
    /**
     * ID of the IM group used as the room. It is assigned only by createIMGroup and read by
     * exitRoom, onGroupDestroyed and startPush's success path.
     */
    private String mCurrRoomID;
    private LinkedHashMap<String, AudienceInfo> mAudiences;
    protected BasicUserEntity userEntity;

    /**
     * Resets all room state and prepares the pull player; no stream is started here. A null
     * context throws InvalidParameterException before the handler exists, so no callbacks could be
     * delivered anyway.
     */
    protected MLVBLiveRoomImpl(Context context) {
        mSelfRoleType = LIVEROOM_ROLE_NONE;
        mPreviewType = LIVEROOM_CAMERA_PREVIEW;
        mListener = null;
        mJoinPusher = false;
        mListenerHandler = null;
        mLastEnterAudienceTimeMS = 0;
        mLastExitAudienceTimeMS = 0;
        mAudiences = null;
        if (context == null) {
            throw new InvalidParameterException("MLVBLiveRoom初始化错误：context不能为空！");
        } else {
            // All listener callbacks are posted through this handler, so they run on the main
            // thread whichever thread raised the event.
            mListenerHandler = new Handler(context.getMainLooper());
            // 设置拉流相关参数
            mTXLivePlayConfig = new TXLivePlayConfig();
            mTXLivePlayer = new TXLivePlayer(context);
            // Lets the player adjust its buffer automatically, keeping it between the minimum of
            // 2.0 and the maximum of 5.0 set below.
            mTXLivePlayConfig.setAutoAdjustCacheTime(true);
            mTXLivePlayConfig.setMaxAutoAdjustCacheTime(5.0f);
            mTXLivePlayConfig.setMinAutoAdjustCacheTime(2.0f);

            mTXLivePlayer.setConfig(mTXLivePlayConfig);
            mTXLivePlayer.setRenderMode(0);
            mTXLivePlayer.setRenderRotation(0);
            mTXLivePlayer.setPlayListener(new ITXLivePlayListener() {
                @Override
                public void onPlayEvent(int eventId, Bundle bundle) {
                    String event;
                    // The event's own log text marks this as a pull failure. The SDK message is
                    // wrapped and sent to the listener twice: once as a debug log and once as
                    // onError with the original event ID and bundle.
                    if (eventId == -2301) {
                        event = bundle.getString("EVT_MSG");
                        event = "[LivePlayer] 拉流失败[" + event + "]";
                        callbackOnThread(mListener, "onDebugLog", event);
                        callbackOnThread(mListener, "onError", eventId, event, bundle);
                    } else if (eventId == 2009) {
                        // The event's two parameters are read as the video width and height. The
                        // render mode is chosen only when both are positive, so a 0x0 report
                        // leaves the current mode unchanged.
                        int width = bundle.getInt("EVT_PARAM1", 0);
                        int height = bundle.getInt("EVT_PARAM2", 0);
                        if (width > 0 && height > 0) {
                            // A frame is treated as portrait when its height/width ratio exceeds
                            // 1.3. For example, 720x1280 gives 1280/720 ≈ 1.78, which selects mode
                            // 0; 1280x720 gives 0.5625, which selects mode 1.
                            if (((float) height) / ((float) width) > 1.3f) {
                                mTXLivePlayer.setRenderMode(0);
                            } else {
                                mTXLivePlayer.setRenderMode(1);
                            }
                        }
                    }
                }

                @Override
                public void onNetStatus(Bundle bundle) {

                }
            });
        }
    }

    public void setCameraMuteImage(Bitmap bitmap) {

    }

    /**
     * Double creation is prevented by locking on the class. The context only matters on the first
     * call; later calls return the existing instance until onDestroy clears it.
     */
    public static MLVBLiveRoom sharedInstance(Context context) {
        synchronized (MLVBLiveRoomImpl.class) {
            if (mInstance == null) {
                mInstance = new MLVBLiveRoomImpl(context);
            }

            return mInstance;
        }
    }

    public void setListener(IMLVBLiveRoomListener listener) {
        mListener = listener;
    }


    /**
     * The helper is created once and registers this object for IM events. SDK initialisation needs
     * the IM key from the cache; if no key is cached, onError(-1, …) is posted and init is
     * skipped. The helper stays registered, so calling this again after a key is stored retries
     * the init.
     */
    public void initIMSDK() {
        if (mIMMessageHelper == null) {
            mIMMessageHelper = new IMMessageHelper(Utils.getContext());
            mIMMessageHelper.setOnIMMessageListener(this);
        }

        IMKeyEntity entity = CacheHelper.getInstance().getIMKey();
        if (entity == null) {
            callbackOnThread(mListener, "onError", -1, "IM初始化失败：KEY NULL");
            return;
        }

        mIMMessageHelper.initSDK(Utils.getContext(), entity);
    }

    /**
     * Releases the handler, IM helper and pusher observer, then clears the singleton so that the
     * next sharedInstance builds a fresh object. Pending posted callbacks are removed first, so
     * queued listener events are lost.
     */
    public void onDestroy() {
        if (mListenerHandler != null) {
            mListenerHandler.removeCallbacksAndMessages(null);
            mListenerHandler = null;
        }

        if (mIMMessageHelper != null) {
            mIMMessageHelper.setOnIMMessageListener(null);
            mIMMessageHelper.unInitialize();
            mIMMessageHelper = null;
        }

        if (mTXLivePusher != null) {
            mTXLivePusher.setObserver(null);
        }

        synchronized (MLVBLiveRoomImpl.class) {
            if (mInstance != null) {
                mInstance = null;
            }

        }
        callbackOnThread(mListener, "onDebugLog", "[LiveRoom] 注销");
    }

    /**
     * Stores the profile locally because sendRoomTextMsg attaches it to every text message. That
     * method does nothing until this has been called.
     */
    public void setSelfProfile(String userName, String userAvatar) {
        userEntity = new BasicUserEntity();
        userEntity.setNickname(userName);
        userEntity.setAvatar(userAvatar);
        if (mIMMessageHelper != null) {
            mIMMessageHelper.setSelfProfile(userName, userAvatar);
        }

    }

    @Override
    public boolean isPushing() {
        return mTXLivePusher.isPushing() == 1;
    }

    /**
     * Requires setPushUrl to have been called beforehand, with the pusher already built by
     * startLocalPreview. Note that unInitLivePusher empties the URL, so a push after stopPush or
     * exitRoom needs the URL set again.
     */
    public void startPush(LiveRoomEntity roomInfo, IMLVBLiveRoomListener.OnPushListener listener) {
        mSelfRoleType = LIVEROOM_ROLE_PUSHER;
        if (StringUtils.isEmpty(mSelfPushUrl)) {
            callbackOnThread(listener, "onError", -1, "推流地址为空");
            return;
        }

        startPushStream(mSelfPushUrl, new OnStandardCallback() {
            public void onSuccess() {
                // Success is forwarded only while no room ID is set, that is, before createIMGroup
                // has run. Errors are always forwarded.
                if (!StringUtils.isEmpty(mCurrRoomID)) {
                    return;
                }

                KLog.w("TAG ", "onSuccess() -> 推流成功");
                callbackOnThread(listener, "onSuccess");
            }

            public void onError(int errCode, String errMsg) {
                KLog.w("TAG ", "onError(" + errMsg + ")");
                callbackOnThread(listener, "onError", errCode, errMsg);
            }
        });
    }

    public void stopPush() {
        unInitLivePusher();
    }

    /**
     * Chooses the IM action by role: an anchor destroys the group, and anyone else quits it. Both
     * IM results are only logged. Media teardown then runs on the main thread, either directly or
     * by posting when called from another thread, and the callback's onSuccess comes only after
     * that teardown.
     */
    public void exitRoom(IMLVBLiveRoomListener.ExitRoomCallback callback) {
        if (mSelfRoleType == LIVEROOM_ROLE_PUSHER) {
            if (mIMMessageHelper != null) {
                mIMMessageHelper.destroyGroup(mCurrRoomID, new IMMessageHelper.OnIMMessageCallback() {
                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        KLog.d("TAG", "[IM] 销毁群失败:" + errorCode + ":" + errorMsg);
                    }

                    @Override
                    public void onSuccess(Object... args) {
                        KLog.d("TAG", "[IM] 销毁群成功");
                    }
                });
            }
        } else {
            if (mIMMessageHelper != null) {
                mIMMessageHelper.quitGroup(mCurrRoomID, new IMMessageHelper.OnIMMessageCallback() {
                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        KLog.d("TAG", "[IM] 退群失败:" + errorCode + ":" + errorMsg);
                    }

                    @Override
                    public void onSuccess(Object... args) {
                        KLog.d("TAG", "[IM] 退群成功");
                    }
                });
            }
        }

        Runnable callbackRunnable = () -> {
            if (mPreviewType == LIVEROOM_CAMERA_PREVIEW) {
                stopLocalPreview();
            } else {
                stopScreenCapture();
            }

            unInitLivePusher();
            if (mTXLivePlayer != null) {
                mTXLivePlayer.stopPlay(true);
                mTXLivePlayer.setPlayerView(null);
            }

            callbackOnThread(callback, "onSuccess");
        };

        if (Looper.myLooper() != Utils.getContext().getMainLooper()) {
            new Handler(Utils.getContext().getMainLooper()).post(callbackRunnable);
        } else {
            callbackRunnable.run();
        }

    }

    /**
     * Builds or reconfigures the pusher, then attaches the view and starts microphone and camera.
     * The view is made visible first so the preview can render into it.
     */
    public void startLocalPreview(boolean isFrontCamera, TXCloudVideoView view) {
        KLog.i("TAG", "API -> startLocalPreview:" + isFrontCamera);
        initLivePusher(isFrontCamera);
        if (mTXLivePusher != null) {
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }

            mTXLivePusher.setRenderView(view);
            mTXLivePusher.startMicrophone();
            mTXLivePusher.startCamera(isFrontCamera);
            isPreCamera = isFrontCamera;
        }
        mPreviewType = LIVEROOM_CAMERA_PREVIEW;
    }

    public void stopLocalPreview() {
        KLog.i("TAG", "API -> stopLocalPreview");
        if (mTXLivePusher != null) {
            mTXLivePusher.stopMicrophone();
            mTXLivePusher.stopCamera();
        }

    }

    public void setPushUrl(String pushUrl) {
        mSelfPushUrl = pushUrl;
    }

    @Override
    public void onC2CCustomMessage(V2TIMUserInfo info, String customMessage) {

    }

    public boolean enableTorch(boolean enable) {
        return false;
    }

    /**
     * Toggles the stored camera choice and applies it. The encoder mirror follows the new value,
     * so front-camera video is mirrored in the encoded stream and back-camera video is not.
     */
    public void switchCamera() {
        isPreCamera = !isPreCamera;
        if (mTXLivePusher != null) {
            mTXLivePusher.getDeviceManager().switchCamera(isPreCamera);
            mTXLivePusher.setEncoderMirror(isPreCamera);
        }

    }

    /**
     * The push is always started from a posted main-thread task, so it runs asynchronously even
     * when called on the main thread. Failures detected here call the callback directly instead of
     * going through callbackOnThread. A -3 error means the pusher was not built. A -5 return is
     * reported with the licence-check message. Other results reach the callback through
     * mTXLivePushListener.
     */
    protected void startPushStream(String stream, OnStandardCallback callback) {
        Runnable callbackRunnable = () -> {
            if (mTXLivePusher == null) {
                KLog.i("TAG", "[LiveRoom] 推流失败[TXLivePusher未初始化，请确保已经调用startLocalPreview]");
                if (callback != null) {
                    callback.onError(-3, "[LiveRoom] 推流失败[TXLivePusher未初始化，请确保已经调用startLocalPreview]");
                }

            } else {
                // The push listener is created in initLivePusher, so that method must have run
                // before this point. The callback must be set before the observer is attached so
                // that early push events reach it.
                mTXLivePushListener.setCallback(callback);
                mTXLivePusher.setObserver(mTXLivePushListener);
                int ret = mTXLivePusher.startPush(stream.trim());
                if (ret == -5 && callback != null) {
                    callback.onError(-5, "[LiveRoom] 推流失败[license 校验失败]");
                }

            }
        };
        (new Handler(Utils.getContext().getMainLooper())).post(callbackRunnable);
    }

    /**
     * Creates the RTMP pusher only once but reapplies mirror, 1920x1080 video encoding,
     * music-quality audio, volume reporting every 300 and beauty settings on every call. A new
     * push listener replaces the old one each time, so any callback stored on the previous
     * listener is dropped.
     */
    protected void initLivePusher(boolean isFrontCamera) {
        if (mTXLivePusher == null) {
            mTXLivePusher = new V2TXLivePusherImpl(Utils.getContext(), V2TXLiveDef.V2TXLiveMode.TXLiveMode_RTMP);
        }

        mTXLivePusher.setRenderMirror(V2TXLiveDef.V2TXLiveMirrorType.V2TXLiveMirrorTypeAuto);
        mTXLivePusher.setEncoderMirror(false);
        V2TXLiveDef.V2TXLiveVideoResolution resolution = V2TXLiveDef.V2TXLiveVideoResolution.V2TXLiveVideoResolution1920x1080;
        V2TXLiveDef.V2TXLiveVideoEncoderParam mVideoParams = new V2TXLiveDef.V2TXLiveVideoEncoderParam(resolution);
        mTXLivePusher.setVideoQuality(mVideoParams);
        mTXLivePusher.setAudioQuality(V2TXLiveDef.V2TXLiveAudioQuality.V2TXLiveAudioQualityMusic);

        mTXLivePusher.enableVolumeEvaluation(300);
        TXBeautyManager beautyManager = mTXLivePusher.getBeautyManager();
        beautyManager.setBeautyLevel(7);
        beautyManager.setWhitenessLevel(7);
        beautyManager.setRuddyLevel(7);
        beautyManager.setBeautyStyle(0);
        mTXLivePushListener = new TXLivePushListenerImpl();
        KLog.i("TAG", "API -> startLocalPreview: 初始化完成");
    }

    /**
     * Clears the push URL and observer before stopping capture and the push, then drops the
     * pusher. The next startLocalPreview therefore builds a new one.
     */
    protected void unInitLivePusher() {
        if (mTXLivePusher != null) {
            mSelfPushUrl = "";
            mTXLivePusher.setObserver(null);
            if (mPreviewType == LIVEROOM_CAMERA_PREVIEW) {
                mTXLivePusher.stopCamera();
            } else {
                mTXLivePusher.stopScreenCapture();
            }

            mTXLivePusher.stopPush();
            mTXLivePusher = null;
        }
    }

    @Override
    public void onConnected() {
        KLog.d("TAG", "[IM] online");
        callbackOnThread(mListener, "onDebugLog", "[IM] online");
    }

    @Override
    public void onDisconnected() {
        KLog.d("TAG", "[IM] offline");
        callbackOnThread(mListener, "onDebugLog", "[IM] offline");
    }

    @Override
    public void onPusherChanged() {
        // Anchor-list changes matter only to an anchor or to a client that has joined the group as
        // a pusher; other clients ignore them.
        if (mSelfRoleType == LIVEROOM_ROLE_PUSHER || mJoinPusher) {
            KLog.d("TAG", "收到 IM 通知主播列表更新");
            callbackOnThread(mListener, "onDebugLog", "[LiveRoom] updateAnchors called");
        }
    }

    @Override
    public void onGroupTextMessage(String groupID, V2TIMGroupMemberInfo sender, String text) {
        KLog.i("TAG", "收到新消息 -> onGroupTextMessage()" + text);
        callbackOnThread(mListener, "onRecvRoomTextMsg", groupID, sender, text);
    }

    @Override
    public void onGroupCustomMessage(String groupID, V2TIMGroupMemberInfo sender, String customMessage) {
        KLog.i("TAG", "收到新消息 -> onGroupCustomMessage()" + customMessage);
        callbackOnThread(mListener, "onRecvRoomCustomMsg", groupID, sender, customMessage);
    }

    @Override
    public void onGroupDestroyed(String groupID) {
        callbackOnThread(mListener, "onDebugLog", "[LiveRoom] onGroupDestroyed called , group id is " + groupID);
        callbackOnThread(mListener, "onRoomDestroy", mCurrRoomID);
    }

    public void onDebugLog(String msg) {
        KLog.d("TAG", msg);
        callbackOnThread(mListener, "onDebugLog", msg);
    }

    /**
     * Throttled to one batch per interval. For example, a batch at t=0 (the last one was at 0 ms)
     * with the next at t=1500 means the second batch is dropped because 1500 ≤ 2000. Within a
     * handled batch, at most 20 members are reported; the method returns at the 21st. Each member
     * is stored in mAudiences only if that map exists.
     */
    public void onGroupMemberEnter(String groupID, List<V2TIMGroupMemberInfo> memberList) {
        KLog.i("TAG", "新用户进群 -> onGroupMemberEnter()");
        long now = System.currentTimeMillis();
        if (now - mLastEnterAudienceTimeMS > REFRESH_AUDIENCE_INTERVAL_MS) {
            mLastEnterAudienceTimeMS = now;
            int count = 0;
            for (V2TIMGroupMemberInfo info : memberList) {
                if (count >= MAX_MEMBER_SIZE) {
                    return;
                } else {
                    count = count + 1;
                    AudienceInfo audience = new AudienceInfo();
                    audience.userID = info.getUserID();
                    audience.userName = info.getNickName();
                    audience.userAvatar = info.getFaceUrl();
                    if (mAudiences != null) {
                        mAudiences.put(info.getUserID(), audience);
                    }
                    KLog.i("TAG", "新用户进群.userID:" + audience.userID + ", nickname:" + audience.userName
                            + ", userAvatar:" + audience.userAvatar);
                    callbackOnThread(mListener, "onAudienceEnter", audience);
                }
            }

        }
    }

    @Override
    public void onGroupMemberExit(String groupID, V2TIMGroupMemberInfo member) {
        KLog.i("TAG", "新用户退群 -> onGroupMemberExit()");
        long now = System.currentTimeMillis();
        // Uses the same interval test as entry, but with its own timestamp, so exits are never
        // suppressed by recent entries.
        if (now - mLastExitAudienceTimeMS > REFRESH_AUDIENCE_INTERVAL_MS) {
            mLastExitAudienceTimeMS = now;
            AudienceInfo audience = new AudienceInfo();
            audience.userID = member.getUserID();
            audience.userName = member.getNickName();
            audience.userAvatar = member.getFaceUrl();
            KLog.i("TAG", "用户退群.userID:" + audience.userID + ", nickname:" + audience.userName
                    + ", userAvatar:" + audience.userAvatar);
            callbackOnThread(mListener, "onAudienceExit", audience);
        }
    }

    @Override
    public void onForceOffline() {
        // A forced logout is reported as error -7 with an empty bundle, matching the
        // three-argument onError used for player failures.
        callbackOnThread(mListener, "onError", -7, "[LiveRoom] IM 被强制下线[请确保已经不要多端登录]", new Bundle());
    }

    /**
     * The room ID is recorded before the helper check, so exitRoom and onGroupDestroyed use it
     * even if the helper is missing. In that case the call returns without ever calling the
     * listener.
     */
    public void createIMGroup(String roomId, String roomName, IMLVBLiveRoomListener.CreateRoomCallback listener) {
        mCurrRoomID = roomId;
        if (mIMMessageHelper == null) {
            return;
        }
        mIMMessageHelper.createGroup(roomId, "AVChatRoom", roomName, new IMMessageHelper.OnIMMessageCallback() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                // Per the log text, 10025 means the group already exists and this user owns it. It
                // is handled exactly like a successful creation.
                if (errorCode == 10025) {
                    KLog.w("TAG", "[IM] 群组 " + mCurrRoomID + " 已被使用，并且操作者为群主，可以直接使用");
                    mJoinPusher = true;
                    callbackOnThread(listener, "onSuccess", mCurrRoomID);
                } else {
                    errorMsg = "[IM] 创建群失败[" + errorMsg + ":" + errorCode + "]";
                    KLog.i("TAG", errorMsg);
                    callbackOnThread(listener, "onError", errorCode, errorMsg);
                }
            }

            @Override
            public void onSuccess(Object... args) {
                mJoinPusher = true;
                callbackOnThread(listener, "onSuccess", mCurrRoomID);
            }
        });
    }

    /**
     * Sends only when both the IM helper and the self profile exist. Otherwise it returns without
     * notifying the listener.
     */
    public void sendRoomTextMsg(String message, IMLVBLiveRoomListener.SendRoomTextMsgCallback listener) {
        if (mIMMessageHelper != null && userEntity != null) {
            mIMMessageHelper.sendGroupTextMessage(userEntity.getNickname(), userEntity.getAvatar(), message, new IMMessageHelper.OnIMMessageCallback() {
                @Override
                public void onError(int errorCode, String errorMsg) {
                    errorMsg = "[IM] 消息发送失败[" + errorMsg + ":" + errorCode + "]";
                    KLog.i("TAG", errorMsg);
                    callbackOnThread(listener, "onError", errorCode, errorMsg);
                }

                @Override
                public void onSuccess(Object... args) {
                    callbackOnThread(listener, "onSuccess");
                }
            });
        }
    }

    public void sendRoomCustomMsg(String cmd, String message, IMLVBLiveRoomListener.SendRoomCustomMsgCallback listener) {
        if (mIMMessageHelper == null) {
            return;
        }
        // The command and payload are wrapped into one entity and serialized to JSON, so receivers
        // must parse this cmd/data shape.
        CommonJsonEntity<String> entity = new CommonJsonEntity<>();
        entity.cmd = cmd;
        entity.data = message;
        mIMMessageHelper.sendGroupCustomMessage(ParseUtils.toJson(entity), new IMMessageHelper.OnIMMessageCallback() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                errorMsg = "[IM] 自定义消息发送失败[" + errorMsg + ":" + errorCode + "]";
                KLog.i("TAG", errorMsg);
                callbackOnThread(listener, "onError", errorCode, errorMsg);
            }

            @Override
            public void onSuccess(Object... args) {
                KLog.i("TAG", "自定义消息发送成功");
                callbackOnThread(listener, "onSuccess");
            }
        });
    }

    public synchronized void stopScreenCapture() {
        KLog.i("TAG", "API -> stopScreenCapture");
        if (mTXLivePusher != null) {
            mTXLivePusher.stopScreenCapture();
        }
    }


    /**
     * Delivers a result by method name without casting the listener. It searches the object's
     * declared methods, then each superclass's, and calls the first one whose name matches,
     * passing params as they are. Nothing is delivered if the object or name is missing, or once
     * onDestroy has cleared the handler. Reflection errors and exceptions thrown by the callback
     * are printed and not rethrown.
     */
    private void callbackOnThread(final Object object, final String callbackName, final Object... params) {
        if (object != null && callbackName != null && callbackName.length() != 0) {
            if (mListenerHandler == null) {
                return;
            }
            mListenerHandler.post(() -> {
                Class interfaceClass = object.getClass();

                while (true) {
                    if (interfaceClass == null) {
                        return;
                    }
                    Method[] methods = interfaceClass.getDeclaredMethods();

                    for (Method callback : methods) {
                        if (callback.getName() == callbackName) {
                            try {
                                // ART only checks the method's own modifiers; the JVM also needs this for
                                // listeners that are anonymous (non-public) classes.
                                callback.setAccessible(true);
                                callback.invoke(object, params);
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            } catch (InvocationTargetException e) {
                                e.printStackTrace();
                            }
                            return;
                        }
                    }

                    interfaceClass = interfaceClass.getSuperclass();
                }
            });
        }
    }

}
