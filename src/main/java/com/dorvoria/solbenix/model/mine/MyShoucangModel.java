/*
 * Fetches the getMyShoucang list and deletes an entry by id through deleteShoucang. Both calls go
 * to the inherited subscribe with the listener, transformer and flags.
 */
package com.dorvoria.solbenix.model.mine;

import android.content.Context;

import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.base.BaseModel;

import io.reactivex.rxjava3.core.ObservableTransformer;

import java.util.HashMap;

public class MyShoucangModel<T> extends BaseModel {

    public void getMyShoucang(Context context, HashMap<String,String> params, boolean showDialog, boolean showFailTip, ObservableTransformer<T, T> tranformer,
                              OnResponseListener listener) {

        subscribe(context, Api.getApiService().getMyShoucang(), listener, tranformer, showDialog, showFailTip);
    }


    public void deleteMyShoucang(Context context, String id, boolean showDialog, boolean showFailTip, ObservableTransformer<T, T> tranformer, OnResponseListener listener) {
        // The same deleteShoucang call as CommodityDetailsModel.deleteMyShoucang; the id is passed
        // unchanged.
        subscribe(context, Api.getApiService().deleteShoucang(id), listener, tranformer, showDialog, showFailTip);
    }
}
