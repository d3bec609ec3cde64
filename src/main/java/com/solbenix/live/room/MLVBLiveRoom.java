package com.solbenix.live.room;

import android.content.Context;
import android.graphics.Bitmap;

import com.solbenix.live.entity.LiveRoomEntity;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Contract for the live room: IM group messaging, profile, room exit, push streaming and the local
 * camera preview. Get an instance through sharedInstance rather than subclassing at call sites.
 */
public abstract class MLVBLiveRoom {


    /**
     * 设置监听器
     *
     * @param listener 监听器
     */
    public abstract void setListener(IMLVBLiveRoomListener listener);

    /**
     * 销毁
     */
    public abstract void onDestroy();

    /**
     * 创建 群组
     *
     * @param groupId  群组id
     * @param callback 回调
     */
    public abstract void createIMGroup(String groupId, String nickname, IMLVBLiveRoomListener.CreateRoomCallback callback);


    /**
     * 初始化 IM SDK
     */
    public abstract void initIMSDK();

    /**
     * 设置用户资料
     *
     * @param selfAvatar   头像
     * @param selfNickname 昵称
     */
    public abstract void setSelfProfile(String selfAvatar, String selfNickname);


    /**
     * 发送群组文本消息
     *
     * @param message  文本消息
     * @param callback 回调
     */
    public abstract void sendRoomTextMsg(String message, IMLVBLiveRoomListener.SendRoomTextMsgCallback callback);

    /**
     * 发送群组自定义消息
     *
     * @param cmd      自定义命令字
     * @param message  自定义消息
     * @param callback 回调
     */
    public abstract void sendRoomCustomMsg(String cmd, String message, IMLVBLiveRoomListener.SendRoomCustomMsgCallback callback);

    /**
     * 退出房间
     *
     * @param callback 回调
     */
    public abstract void exitRoom(IMLVBLiveRoomListener.ExitRoomCallback callback);

    /**
     * Returns whatever MLVBLiveRoomImpl.sharedInstance gives for this context. This class adds no
     * caching or checks of its own, so callers depend on the implementation for what repeated
     * calls return.
     */
    public static MLVBLiveRoom sharedInstance(Context context) {
        return MLVBLiveRoomImpl.sharedInstance(context);
    }


    /**
     * 设置推流地址
     *
     * @param pushUrl 推流地址
     */
    public abstract void setPushUrl(String pushUrl);

    /**
     * 开始推流
     *
     * @param entity   直播对象
     * @param listener 推流监听
     */
    public abstract void startPush(LiveRoomEntity entity, IMLVBLiveRoomListener.OnPushListener listener);

    /**
     * 停止推流
     */
    public abstract void stopPush();

    /**
     * 当前是否正在推流
     *
     * @return true 正在推流， false 没有推流
     */
    public abstract boolean isPushing();

    /**
     * 开后摄像头闪光灯
     *
     * @param enable true 打开 false 关闭
     * @return result
     */
    public abstract boolean enableTorch(boolean enable);

    /**
     * 切换前后摄像头
     */
    public abstract void switchCamera();

    /**
     * 开启摄像头本地预览
     *
     * @param isFront    true:前置摄像头，false：后置摄像头
     * @param videoLocal 本地预览
     */
    public abstract void startLocalPreview(boolean isFront, TXCloudVideoView videoLocal);

    /**
     * 停止摄像头本地预览
     */
    public abstract void stopLocalPreview();

    /**
     * 设置摄像头关闭时推流背景图片
     *
     * @param wxHeadImage 头像
     */
    public abstract void setCameraMuteImage(Bitmap wxHeadImage);
}
