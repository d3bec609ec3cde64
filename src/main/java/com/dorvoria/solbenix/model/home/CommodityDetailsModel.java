/*
 * Issues the product-detail requests: adding to the cart, adding a favourite, deleting a favourite
 * by id, and loading member-center info. Each method builds one ApiService call and passes it to
 * the inherited subscribe.
 */
package com.dorvoria.solbenix.model.home;

import android.content.Context;

import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.base.BaseModel;

import io.reactivex.rxjava3.core.ObservableTransformer;

import java.util.HashMap;
import java.util.Map;

/**
 * The type parameter T only fixes the type of the transformer, ObservableTransformer<T, T>, that
 * callers pass through.
 */
public class CommodityDetailsModel<T> extends BaseModel {

    public void addGouwuche(Context context, Map<String,String> params, boolean showDialog, boolean showFailTip, ObservableTransformer<T, T> tranformer,
                            OnResponseListener listener) {

        // The params are copied into a fresh HashMap, so later edits to the caller's map don't
        // reach the request. This call and addShoucang also pass the dialog_loading_progress text
        // to subscribe.
        subscribe(context, Api.getApiService().addGouwuche(new HashMap<>(params)), listener, tranformer, showDialog, showFailTip, context.getString(R.string.dialog_loading_progress));
    }

    public void addShoucang(Context context, String goods_id,  boolean showDialog, boolean showFailTip, ObservableTransformer<T, T> tranformer,
                            OnResponseListener listener) {

        subscribe(context, Api.getApiService().addShoucang(goods_id,""), listener, tranformer, showDialog, showFailTip, context.getString(R.string.dialog_loading_progress));
    }

    public void deleteMyShoucang(Context context, String id, boolean showDialog, boolean showFailTip, ObservableTransformer<T, T> tranformer, OnResponseListener listener) {

        // Sends the same deleteShoucang call as MyShoucangModel.deleteMyShoucang, with the id
        // unchanged.
        subscribe(context, Api.getApiService().deleteShoucang(id), listener, tranformer, showDialog, showFailTip);
    }

    public void getMineInfo(Context context, HashMap<String,String> params, boolean showDialog, boolean showFailTip, ObservableTransformer<T, T> tranformer, OnResponseListener listener) {

        // Sends getMemberCenterInfo, the same request MineModel.getMineInfo makes.
        subscribe(context, Api.getApiService().getMemberCenterInfo(), listener, tranformer, showDialog, showFailTip);
    }

}
