/*
 * Reports whether the app may post notifications. NotificationManagerCompat answers this across
 * API levels.
 */
package com.dorvoria.solbenix.tframework.utils;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/**
 * 通知栏权限是否打开。
 */
public class NotificationsUtils {
    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
