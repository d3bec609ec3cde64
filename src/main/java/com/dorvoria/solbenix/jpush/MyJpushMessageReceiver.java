/*
 * Receives JPush callbacks. Custom messages and notification opens only run the default handling,
 * while registration also records the registration ID.
 */
package com.dorvoria.solbenix.jpush;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.dorvoria.baselibs.cache.CacheHelper;

public class MyJpushMessageReceiver extends JPushMessageReceiver{

    /*
    * 自定义信息
    * */
    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
    }

    /*
    * 通知栏打开事件
    * */
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        super.onNotifyMessageOpened(context, message);
    }

    @Override
    public void onRegister(Context context, String registrationID) {
        super.onRegister(context, registrationID);

        Log.e("devtag", "MyJpushMessageReceiver---registrationID---->" + registrationID);
        // Saves the ID through the CacheHelper singleton. The line above also logs it at error
        // level under the tag devtag.
        CacheHelper.getInstance().setRegistrationId(registrationID);
    }
}
