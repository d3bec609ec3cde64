/*
 * Handles JPush callbacks. Custom messages and notification opens are passed to the superclass and
 * logged at error level. On registration, the registration ID is logged and stored in CacheHelper
 * so other code can read it.
 */
package com.dorvoria.solbenix.jpush;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.dorvoria.baselibs.cache.CacheHelper;

public class XJPushMessageReceiver extends JPushMessageReceiver {

    /**
     * 接收自定义消息回调
     */
    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
        Log.e("TAG","onMessage()");
    }


    /**
     * 接收通知打开回调
     */
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageOpened(context, notificationMessage);
        Log.e("TAG","onNotifyMessageOpened()");
    }

    /**
     * 接收注册成功后的registrationID，并缓存
     */
    @Override
    public void onRegister(Context context, String registrationId) {
        super.onRegister(context, registrationId);
        Log.e("TAG", "onRegister - registrationID：" + registrationId);
        // The cached ID is only set here, from the SDK's registration callback.
        CacheHelper.getInstance().setRegistrationId(registrationId);
    }
}
