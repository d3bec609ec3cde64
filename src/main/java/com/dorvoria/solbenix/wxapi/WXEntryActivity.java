/*
 * Receives WeChat SDK callbacks. Each launch or new intent is handed to the IWXAPI, which calls
 * onResp, and the activity then finishes at once without showing a layout. Only a successful
 * SendAuth response is posted on RxBus. Other responses and all requests are dropped.
 */
package com.dorvoria.solbenix.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dorvoria.skin.bean.WeChatLoginEntity;
import com.dorvoria.baselibs.bus.RxBus;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat's callback screen: an authorisation result is posted on RxBus as WeChatLoginEntity (the code),
 * which the login and account-security screens wait for.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() in step with the latest callback intent.
        setIntent(intent);
        // api was created in onCreate, which always runs before onNewIntent on the same instance.
        api.handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // An authorisation with any errCode other than ERR_OK posts nothing, so the waiting
        // screens receive no event.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            RxBus.get().post(new WeChatLoginEntity(((SendAuth.Resp) resp).code));
        }
    }
}
