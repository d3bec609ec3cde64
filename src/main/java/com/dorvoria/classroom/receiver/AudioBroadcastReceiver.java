/*
 * Forwards screen-off, screen-on and a custom lock broadcast to PlayService by passing the same
 * action string to PlayService.startCommand, and logs each one; any other action is ignored.
 */
package com.dorvoria.classroom.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorvoria.baselibs.utils.KLog;
import com.dorvoria.classroom.service.PlayService;

public class AudioBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // A null or empty action returns early because a switch on a null String throws
        // NullPointerException.
        if(action == null || action.length() <= 0){
            return;
        }
        switch (action) {
            case Intent.ACTION_SCREEN_OFF:
                PlayService.startCommand(context, Intent.ACTION_SCREEN_OFF);
                KLog.e("AudioBroadcastReceiver---当屏幕灭了");
                break;
            case Intent.ACTION_SCREEN_ON:
                PlayService.startCommand(context, Intent.ACTION_SCREEN_ON);
                KLog.e("AudioBroadcastReceiver---当屏幕亮了");
                break;
            case "com.dorvoria.lock":
                PlayService.startCommand(context, "com.dorvoria.lock");
                KLog.e("AudioBroadcastReceiver---LOCK_SCREEN");
                break;
        }
    }
}
