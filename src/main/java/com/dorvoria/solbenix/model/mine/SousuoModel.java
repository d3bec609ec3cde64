/*
 * Holds one request, getMineInfo, which sends getMemberCenterInfo through the inherited subscribe,
 * with the listener, transformer and both flags, just as PersonInfoModel.getMineInfo does.
 */
package com.dorvoria.solbenix.model.mine;

import android.content.Context;

import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.base.BaseModel;

import io.reactivex.rxjava3.core.ObservableTransformer;

import java.util.HashMap;

public class SousuoModel<T> extends BaseModel {

    public void getMineInfo(Context context, HashMap<String,String> params, boolean showDialog, boolean showFailTip, ObservableTransformer<T, T> tranformer,
                           OnResponseListener listener) {

        subscribe(context, Api.getApiService().getMemberCenterInfo(), listener, tranformer, showDialog, showFailTip);
    }
}
