/*
 * Fetches the getWuliuDetail record for one id, passing the id unchanged and handing the call,
 * with the listener, transformer and flags, to the inherited subscribe.
 */
package com.dorvoria.solbenix.model.mine;

import android.content.Context;

import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.base.BaseModel;

import io.reactivex.rxjava3.core.ObservableTransformer;

public class WuliuDetailModel<T> extends BaseModel {

    public void getWuliuDetail(Context context, String id, boolean showDialog, boolean showFailTip, ObservableTransformer<T, T> tranformer,
                               OnResponseListener listener) {

        subscribe(context, Api.getApiService().getWuliuDetail(id), listener, tranformer, showDialog, showFailTip);
    }
}
