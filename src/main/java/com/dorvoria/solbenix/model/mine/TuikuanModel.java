/*
 * Fetches the tuikuanJindu record for one id: tuikuan passes that id unchanged to the ApiService
 * call and hands it, with the listener, transformer and flags, to the inherited subscribe.
 */
package com.dorvoria.solbenix.model.mine;

import android.content.Context;

import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.base.BaseModel;

import io.reactivex.rxjava3.core.ObservableTransformer;

public class TuikuanModel<T> extends BaseModel {

    public void tuikuan(Context context, String id, boolean showDialog, boolean showFailTip, ObservableTransformer<T, T> tranformer,
                               OnResponseListener listener) {

        subscribe(context, Api.getApiService().tuikuanJindu(id), listener, tranformer, showDialog, showFailTip);
    }
}
