package com.dorvoria.baselibs.share;

import android.content.Context;
import android.os.Build;

import com.dorvoria.baselibs.entity.H5ParamsEntity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's WeChat OpenSDK access, one registered IWXAPI per app id.
 */
public class WeChatHelper {
    /** First WeChat version that reads shared files through a FileProvider uri. */
    private static final int FILE_PROVIDER_SUPPORT_API = 0x27000D00;
    private static final Map<String, WeChatHelper> INSTANCES = new HashMap<>();
    private final IWXAPI api;

    private WeChatHelper(String appId, Context context) {
        api = WXAPIFactory.createWXAPI(context.getApplicationContext(), appId, true);
        api.registerApp(appId);
    }

    public static synchronized WeChatHelper getInstance(String appId, Context context) {
        WeChatHelper helper = INSTANCES.get(appId);
        if (helper == null) {
            helper = new WeChatHelper(appId, context);
            INSTANCES.put(appId, helper);
        }
        return helper;
    }

    public boolean isWXAppInstalled() {
        return api.isWXAppInstalled();
    }

    public boolean sendReq(BaseReq req) {
        return api.sendReq(req);
    }

    public boolean checkAndroidNotBelowN() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    public boolean checkVersionValid(Context context) {
        return api.getWXAppSupportAPI() >= FILE_PROVIDER_SUPPORT_API;
    }

    /** @param userName the mini program's original id; path its page with query */
    public void openWXMiniProgram(String userName, String path) {
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        req.path = path;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }

    /** An H5 page's jump_miniProgram: params id = original id, url = page path. */
    public void openWXMiniProgramByParams(H5ParamsEntity params) {
        openWXMiniProgram(params.getId(), params.getUrl());
    }

    /** Opens the live room liveId in the mini program (WeChat's live-player plugin page). */
    public void openWXLaunchMini(String liveId) {
        openWXMiniProgram("YOUR_MINI_PROGRAM_ID", "plugin-private://wx2b03c6e691cd7370/pages/live-player-plugin?room_id=" + liveId);
    }

    public void openWechatLogin() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_login";
        api.sendReq(req);
    }
}
