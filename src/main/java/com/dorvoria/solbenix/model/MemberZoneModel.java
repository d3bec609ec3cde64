/*
 * Wraps the product-list request for callers: getMemberProducts builds requestProductList from the
 * caller's params and hands it to the inherited subscribe, along with the listener, the
 * transformer and both flags.
 */
package com.dorvoria.solbenix.model;

import android.content.Context;

import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.base.BaseModel;

import io.reactivex.rxjava3.core.ObservableTransformer;

import java.util.Map;

public class MemberZoneModel<T> extends BaseModel {

    public void getMemberProducts(Context context, Map<String, Object> params, boolean showDialog, boolean showFailTip, ObservableTransformer<T, T> tranformer, OnResponseListener listener){
        subscribe(context, Api.getApiService().requestProductList(params), listener, tranformer, showDialog, showFailTip);
    }

}
