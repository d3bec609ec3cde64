/*
 * Starts WeChat or QQ sign-in through UMShareAPI and relays the results to one
 * OnThirdCallbackListener. The constructor initialises the SDK and registers both platforms'
 * credentials, so it must run before either login method. Each login call builds its own
 * UMAuthListener that forwards start, completion, error and cancel to the listener field, dropping
 * the SHARE_MEDIA argument.
 */
package com.gallefen.umengshare;

import android.app.Activity;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class UMengLoginHelper {

    private Activity activity;
    public UMengLoginHelper(Activity activity){
        this.activity = activity;

        // UMConfigure and PlatformConfig are static, so this setup is global; UMengShareHelper
        // repeats the same calls, and constructing both helpers initialises the SDK twice.
        UMConfigure.init(activity, AppConfig.UMENG_APP_KEY, "umeng", 1, "");
        UMConfigure.setLogEnabled(true);
        Config.isJumptoAppStore = true;

        PlatformConfig.setWeixin(AppConfig.WX_APP_ID, AppConfig.WX_APP_SECRET);
        PlatformConfig.setQQZone(AppConfig.QQ_APP_ID, AppConfig.QQ_APP_KEY);
    }

    /**
     * The listener field is read when each callback fires, not when this is called, so set it
     * beforehand; any callback that arrives while it is null is dropped.
     */
    public void loginWechat(){
        UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                if(onThirdCallbackListener != null)
                    onThirdCallbackListener.onStart();
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                // The int code and the user-info map from the SDK are passed through unchanged.
                if(onThirdCallbackListener != null)
                    onThirdCallbackListener.onComplete(i,map);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                if(onThirdCallbackListener != null)
                    onThirdCallbackListener.onError(i,throwable);
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                if(onThirdCallbackListener != null)
                    onThirdCallbackListener.onCancel(i);
            }
        });
    }


    /**
     * Same flow as loginWechat with SHARE_MEDIA.QQ; both share one listener field, so results from
     * either platform arrive at the same listener.
     */
    public void loginQQ(){
        UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.QQ, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                if(onThirdCallbackListener != null)
                    onThirdCallbackListener.onStart();
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                if(onThirdCallbackListener != null)
                    onThirdCallbackListener.onComplete(i,map);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                if(onThirdCallbackListener != null)
                    onThirdCallbackListener.onError(i,throwable);
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                if(onThirdCallbackListener != null)
                    onThirdCallbackListener.onCancel(i);
            }
        });
    }



    /**
     * Package-private and unset by default; setOnThirdCallbackListener replaces it, and passing
     * null turns relaying off.
     */
    OnThirdCallbackListener onThirdCallbackListener;
    public void setOnThirdCallbackListener(OnThirdCallbackListener onThirdCallbackListener) {
        this.onThirdCallbackListener = onThirdCallbackListener;
    }
    /**
     * Receives the forwarded SDK callbacks: the SDK's int code with the user-info map on success,
     * with the Throwable on error, and alone on cancel.
     */
    public interface  OnThirdCallbackListener{
        void onStart();
        void onComplete(int i, Map<String, String> map);
        void onError(int i,Throwable throwable);
        void onCancel(int i);
    }
}
