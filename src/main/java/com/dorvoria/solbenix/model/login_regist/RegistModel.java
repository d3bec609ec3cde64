/*
 * Serves registration: regist and kaitongVip both send the caller's params through registerUser,
 * and getYzm sends them through getYzm. Each call goes to the inherited subscribe with the
 * listener, transformer and both flags.
 */
package com.dorvoria.solbenix.model.login_regist;

import android.content.Context;

import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.base.BaseModel;

import io.reactivex.rxjava3.core.ObservableTransformer;

import java.util.HashMap;

public class RegistModel<T> extends BaseModel {

    public void regist(Context context, HashMap<String, String> params, boolean showDialog, boolean showFailTip, ObservableTransformer<T, T> tranformer,
                                 OnResponseListener listener) {
        subscribe(context, Api.getApiService().registerUser(params), listener, tranformer, showDialog, showFailTip);
    }

    public void getYzm(Context context, HashMap<String, String> params, boolean showDialog, boolean showFailTip, ObservableTransformer<T, T> tranformer,
                          OnResponseListener listener) {

        // Identical to ForgetpwdModel.getYzm; both issue the same getYzm call with the caller's
        // map.
        subscribe(context, Api.getApiService().getYzm(params), listener, tranformer, showDialog, showFailTip);
    }

    public void kaitongVip(Context context, HashMap<String,String> params, boolean showDialog, boolean showFailTip, ObservableTransformer<T, T> tranformer,
                           OnResponseListener listener) {
        subscribe(context, Api.getApiService().registerUser(params), listener, tranformer, showDialog, showFailTip);
    }
}
