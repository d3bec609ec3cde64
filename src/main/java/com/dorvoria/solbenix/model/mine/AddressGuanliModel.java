/*
 * Runs the address requests (list, update, delete). Each Observable is built from the API service
 * and passed, with the listener, the transformer and the flags, to the inherited subscribe.
 */
package com.dorvoria.solbenix.model.mine;

import android.content.Context;

import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.base.BaseModel;
import com.dorvoria.solbenix.progress.ObserverResponseListener;

import io.reactivex.rxjava3.core.ObservableTransformer;

import java.util.HashMap;

public class AddressGuanliModel<T> extends BaseModel {
    /**
     * The ie string is the sole argument to deleteAddress.
     */
    public void deleteAddress(Context context, String ie, boolean isShowProgressBar, boolean mCancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener mListener) {
        subscribe(context, Api.getApiService().deleteAddress(ie), mListener, observableTransformer, isShowProgressBar, mCancelable);
    }

    public void getAllAddress(Context context, HashMap<String, String> map, boolean isShowProgressBar, boolean mCancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener mListener) {

        subscribe(context, Api.getApiService().getAllAddress(), mListener, observableTransformer, isShowProgressBar, mCancelable);
    }
    /**
     * new HashMap<>(map) gives the service a shallow copy, so the caller can change its own map
     * afterwards without affecting this request. A null map throws NullPointerException here,
     * before any service call.
     */
    public void updateAddress(Context context, HashMap<String, String> map, boolean isShowProgressBar, boolean mCancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener mListener) {

        subscribe(context, Api.getApiService().updateAddress(new HashMap<>(map)), mListener, observableTransformer, isShowProgressBar, mCancelable);
    }
}
