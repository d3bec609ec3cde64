/*
 * Forwards the command string in the intent's "extra" key to PlayService.startCommand.
 */
package com.dorvoria.classroom.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dorvoria.classroom.service.PlayService;

//通知栏按钮广播(com.dorvoria.notificationbar): extra为TYPE_PRE/TYPE_NEXT/TYPE_START_PAUSE/TYPE_START_CLOSE, 转交PlayService
public class NotificationStatusBarReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String type = intent.getStringExtra("extra");
        // A null or empty extra is dropped, so startCommand never receives it.
        if (!TextUtils.isEmpty(type)) {
            PlayService.startCommand(context, type);
        }
    }
}
