/*
 * Lists orders and changes an order's state through the API service. The two state changes share
 * updateOrderState and differ only in where the state string comes from.
 */
package com.dorvoria.solbenix.model.mine;

import android.content.Context;

import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.base.BaseModel;
import com.dorvoria.solbenix.progress.ObserverResponseListener;

import io.reactivex.rxjava3.core.ObservableTransformer;

import java.util.HashMap;

public class MyOrderModel<T> extends BaseModel {
    public void getAllOrders(Context context, HashMap<String, String> map, String[] ing, boolean isShowProgressBar, boolean mCancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener mListener) {

        // The map is copied before sending, the ing array goes as given, and the third argument is
        // fixed at null.
        subscribe(context, Api.getApiService().getAllOrders(new HashMap<>(map), ing, null), mListener, observableTransformer, isShowProgressBar, mCancelable);
    }

    public void getAllMemberOrders(Context context, HashMap<String, String> map, String[] com, boolean isShowProgressBar, boolean mCancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener mListener) {

        subscribe(context, Api.getApiService().getAllMemberOrders(new HashMap<>(map), com), mListener, observableTransformer, isShowProgressBar, mCancelable);
    }

    /**
     * The state is always the literal "cancelled", and only id reaches the request. For example,
     * cancelOrders(ctx, "42", "x", ...) sends updateOrderState("42", "cancelled").
     */
    public void cancelOrders(Context context, String id, String ie, boolean isShowProgressBar, boolean mCancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener mListener) {

        subscribe(context, Api.getApiService().updateOrderState(id, "cancelled"), mListener, observableTransformer, isShowProgressBar, mCancelable);
    }

    /**
     * Here the caller's ie becomes the state, so sureShouhuo(ctx, "42", s, ...) sends
     * updateOrderState("42", s).
     */
    public void sureShouhuo(Context context, String id, String ie, boolean isShowProgressBar, boolean mCancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener mListener) {

        subscribe(context, Api.getApiService().updateOrderState(id, ie), mListener, observableTransformer, isShowProgressBar, mCancelable);
    }
}
