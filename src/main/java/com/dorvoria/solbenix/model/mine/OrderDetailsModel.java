/*
 * Loads order details and changes order state: getOrderDetail fetches by id, getMemberOrderDetail
 * fetches a member order by its order number, and sureShouhuo sends updateOrderState with an id
 * and a type. Each passes its call to the inherited subscribe.
 */
package com.dorvoria.solbenix.model.mine;

import android.content.Context;

import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.base.BaseModel;

import io.reactivex.rxjava3.core.ObservableTransformer;

public class OrderDetailsModel<T> extends BaseModel {

    public void getOrderDetail(Context context, String id, boolean showDialog, boolean showFailTip, ObservableTransformer<T, T> tranformer,
                               OnResponseListener listener) {

        subscribe(context, Api.getApiService().getOrderDetail(id), listener, tranformer, showDialog, showFailTip);
    }

    public void sureShouhuo(Context context, String id, String type, boolean showDialog, boolean showFailTip, ObservableTransformer<T, T> tranformer,
                            OnResponseListener listener) {
        // The type string goes through unchanged and is not checked here, so the caller chooses
        // which state update is sent.
        subscribe(context, Api.getApiService().updateOrderState(id, type), listener, tranformer, showDialog, showFailTip);

    }

    public void getMemberOrderDetail(Context context, String orderNo, boolean showDialog, boolean showFailTip, ObservableTransformer<T, T> tranformer, OnResponseListener listener) {
        subscribe(context, Api.getApiService().getMemberOrdersDetail(orderNo), listener, tranformer, showDialog, showFailTip);

    }
}
