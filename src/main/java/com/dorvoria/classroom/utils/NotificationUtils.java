/*
 * Shows, updates and removes the media-control notification for PlayService. init must run before
 * the show and close methods, since it stores the service and the NotificationManager they use.
 * showPlay and showPause both go through buildNotification, which creates the content intent and
 * picks a platform Notification.Builder on Android O and later or NotificationCompat below it.
 * Both builders take the same custom big view from getCustomViews, whose buttons fire broadcasts
 * tagged with a type extra.
 */
package com.dorvoria.classroom.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.provider.Settings;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dorvoria.baselibs.imageloader.GlideApp;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.classroom.R;
import com.dorvoria.classroom.entity.SmallClassEntity;
import com.dorvoria.classroom.service.PlayService;
import com.dorvoria.classroom.ui.activity.ClassroomHomeActivity;

public class NotificationUtils {
    private static final String NOTIFICATION_CHANNEL_ID = "111";
    private static final String NOTIFICATION_CHANNEL = "audio_1";
    /**
     * Every post and cancel here uses this one id, so each new notification replaces the previous
     * one instead of adding another.
     */
    private static final int NOTIFICATION_ID = 0x111;

    private PlayService playService;
    private NotificationManager notificationManager;

    /**
     * The holder class gives lazy, thread-safe creation through class initialisation, with no
     * locking in get.
     */
    private static class SingletonHolder {
        private static NotificationUtils instance = new NotificationUtils();
    }

    private NotificationUtils() {
    }

    public static NotificationUtils get() {
        return SingletonHolder.instance;
    }

    public void init(PlayService playService) {
        this.playService = playService;
        notificationManager = (NotificationManager) playService.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * 显示播放状态的 Notification
     *
     * @param musicInfo 当前播放的课程
     */
    public void showPlay(SmallClassEntity musicInfo) {
        if (musicInfo == null) {
            return;
        }
        // Posting through startForeground keeps the service in the foreground while playing; a
        // null item leaves the current notification as it is.
        playService.startForeground(NOTIFICATION_ID, buildNotification(playService, musicInfo, true));
    }

    public void showPause(SmallClassEntity musicInfo) {
        if (musicInfo == null) {
            return;
        }
        // Passing false takes the service out of the foreground but leaves its notification in
        // place. notify then replaces that notification under the same id with the paused layout.
        playService.stopForeground(false);
        notificationManager.notify(NOTIFICATION_ID, buildNotification(playService, musicInfo, false));
    }

    /**
     * 关闭指定 ID 通知栏
     */
    public void closeNotification() {
        // Passing true removes the foreground notification; cancel also clears one posted by
        // showPause, which is not tied to the foreground state.
        playService.stopForeground(true);
        notificationManager.cancel(NOTIFICATION_ID);
    }

    /**
     * 关闭所有通知栏
     */
    public void cancelAll() {
        // Clears every notification this app has posted, not only the playback one.
        notificationManager.cancelAll();
    }

    private Notification buildNotification(Context context, SmallClassEntity musicInfo, boolean isPlaying) {
        Intent activityIntent = new Intent(context, ClassroomHomeActivity.class);
        activityIntent.putExtra("extra_notification", true);
        activityIntent.setAction(Intent.ACTION_VIEW);
        activityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activityIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 with FLAG_UPDATE_CURRENT means each build reuses one activity
        // PendingIntent and refreshes its extras.
        PendingIntent pIntent = PendingIntent.getActivity(
                context, 0, activityIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification mNotification;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists does not fail, so this runs on every build.
            // IMPORTANCE_LOW makes the channel silent, and from O on the channel, not the builder,
            // decides sound.
            NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL, NotificationManager.IMPORTANCE_LOW);
            channel.enableLights(true);
            channel.setDescription("通知渠道");
            notificationManager.createNotificationChannel(channel);
            Notification.Builder notificationBuilder = getChannelNotification(context, pIntent, musicInfo, isPlaying);
            mNotification = notificationBuilder.build();
        } else {
            // Below O there are no channels, so the compat builder sets a low priority instead.
            NotificationCompat.Builder notificationBuilder = getNotificationCompat(context, pIntent, musicInfo, isPlaying);
            mNotification = notificationBuilder.build();
        }
        return mNotification;
    }

    private Notification.Builder getChannelNotification(Context context, PendingIntent pIntent, SmallClassEntity musicInfo, boolean isPlaying) {
        // This builder is used only on O and later. It must carry the channel id created in
        // buildNotification, or the system will not show the notification.
        Notification.Builder notificationBuilder = new Notification.Builder(context)
                .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                .setContentIntent(pIntent) // 设置PendingIntent
                .setChannelId(NOTIFICATION_CHANNEL_ID)
                .setContentTitle("") // 设置通知标题
                .setContentText("") // 设置通知内容
                .setSmallIcon(R.mipmap.ic_launcher) // 设置通知小ICON
                .setCustomBigContentView(getCustomViews(context, musicInfo, isPlaying))
                .setPriority(Notification.PRIORITY_LOW)
                .setOngoing(true)
                .setAutoCancel(false);
        return notificationBuilder;
    }

    private NotificationCompat.Builder getNotificationCompat(Context context, PendingIntent pIntent, SmallClassEntity musicInfo, boolean isPlaying) {
        NotificationCompat.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID);
        } else {
            builder = new NotificationCompat.Builder(context);
            builder.setPriority(Notification.PRIORITY_LOW);
        }
        builder.setContentTitle("");
        builder.setContentText("");
        builder.setSmallIcon(R.mipmap.ic_launcher); // 设置通知小ICON
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));
        builder.setContentIntent(pIntent);
        builder.setCustomBigContentView(getCustomViews(context, musicInfo, isPlaying));
        builder.setPriority(Notification.PRIORITY_LOW);
        builder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI);
        // showPause and repeated showPlay calls re-post under the same id; this stops each re-post
        // from alerting again.
        builder.setOnlyAlertOnce(true);
        builder.setOngoing(true); // 这一行代码将决定是否启用滑动删除
        return builder;
    }

    private RemoteViews getCustomViews(Context context, SmallClassEntity musicInfo, boolean isPlaying) {
        String musicName = musicInfo.getTitle();
        /** 设置常驻 Notification */
        final RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_audio_class);
        // An empty image URL shows the bundled logo instead of loading anything.
        if (StringUtils.isEmpty(musicInfo.getArticle_image())) {
            remoteViews.setImageViewResource(R.id.iv_notificationImage, R.mipmap.logo);
        } else {
            // Glide loads asynchronously. The cover bitmap is applied to this RemoteViews object
            // when the callback runs, which can be after this method has returned and the
            // notification has been built.
            GlideApp.with(Utils.getContext())
                    .asBitmap()
                    .load(musicInfo.getArticle_image())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .format(DecodeFormat.PREFER_RGB_565)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            remoteViews.setImageViewBitmap(R.id.iv_notificationImage, resource);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
        }
        remoteViews.setTextViewText(R.id.tv_notificationTitle, musicName);
        // The button shows what a tap will do: pause while playing, play while paused.
        if (isPlaying) {
            remoteViews.setImageViewResource(R.id.iv_notificationPlay, R.mipmap.icon_pause_max);
        } else {
            remoteViews.setImageViewResource(R.id.iv_notificationPlay, R.mipmap.icon_play_max);
        }
        // Each button gets its own request code because PendingIntents whose intents differ only
        // in extras are otherwise treated as one. FLAG_UPDATE_CURRENT would then overwrite the
        // type, so all four buttons would send the last one set.
        remoteViews.setOnClickPendingIntent(R.id.iv_notificationPrevious, getReceiverPendingIntent(context, "TYPE_PRE", 1));
        remoteViews.setOnClickPendingIntent(R.id.iv_notificationNext, getReceiverPendingIntent(context, "TYPE_NEXT", 2));
        remoteViews.setOnClickPendingIntent(R.id.iv_notificationPlay, getReceiverPendingIntent(context, "TYPE_START_PAUSE", 3));
        remoteViews.setOnClickPendingIntent(R.id.iv_notificationClose, getReceiverPendingIntent(context, "TYPE_START_CLOSE", 4));
        return remoteViews;
    }

    /**
     * 跳转 PendingIntent
     */
    private PendingIntent getActivityPendingIntent(Context context) {
        Intent intent = new Intent(context, ClassroomHomeActivity.class);
        intent.putExtra("extra_notification", true);
        intent.setAction(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * 获取 PendingIntent
     */
    private PendingIntent getReceiverPendingIntent(Context context, String type, int requestCode) {
        // An implicit broadcast identified only by this action string; the type string travels in
        // the extra named extra.
        Intent intent = new Intent("com.dorvoria.notificationbar");
        intent.putExtra("extra", type);
        return PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
