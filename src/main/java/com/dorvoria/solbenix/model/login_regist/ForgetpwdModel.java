/*
 * Serves password recovery: zhaohuiPwd sends the caller's params through the zhaohuiPwd endpoint,
 * and getYzm sends them through getYzm. Both hand their call to the inherited subscribe with the
 * listener, transformer, showDialog and showFailTip.
 */
package com.dorvoria.solbenix.model.login_regist;

import android.content.Context;

import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.base.BaseModel;

import io.reactivex.rxjava3.core.ObservableTransformer;

import java.util.HashMap;

public class ForgetpwdModel<T> extends BaseModel {

    public void zhaohuiPwd(Context context, HashMap<String, String> params, boolean showDialog, boolean showFailTip, ObservableTransformer<T, T> tranformer,
                           OnResponseListener listener) {
        subscribe(context, Api.getApiService().zhaohuiPwd(params), listener, tranformer, showDialog, showFailTip);
    }

    public void getYzm(Context context, HashMap<String, String> params, boolean showDialog, boolean showFailTip, ObservableTransformer<T, T> tranformer,
                                 OnResponseListener listener) {

        // Makes the same getYzm request as RegistModel.getYzm, with the params map passed
        // unchanged.
        subscribe(context, Api.getApiService().getYzm(params), listener, tranformer, showDialog, showFailTip);
    }

}
