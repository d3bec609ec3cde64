/*
 * Wraps four API service calls. Each resulting Observable goes to the inherited subscribe with the
 * listener, the transformer and the flags. No fields are held, so the calls are independent of one
 * another.
 */
package com.dorvoria.solbenix.model.membercenter;

import android.content.Context;

import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.base.BaseModel;
import com.dorvoria.solbenix.progress.ObserverResponseListener;

import io.reactivex.rxjava3.core.ObservableTransformer;

import java.util.HashMap;

import mlxy.utils.T;

/**
 * T in every signature here is the imported mlxy.utils.T, not a type parameter.
 */
public class ZhishengSelectModel extends BaseModel {
    /**
     * Built from getClassifInfo(), which takes no arguments, unlike getRightData below, which
     * sends the map.
     */
    public void getClassifInfo(Context context, HashMap<String, String> map, boolean isShowProgressBar, boolean mCancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener mListener) {
        subscribe(context, Api.getApiService()
                .getClassifInfo(), mListener, observableTransformer, isShowProgressBar, mCancelable);
    }

    public void getRightData(Context context, HashMap<String, String> map, boolean isShowProgressBar, boolean mCancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener mListener) {
        subscribe(context, Api.getApiService()
                .getRightData(map), mListener, observableTransformer, isShowProgressBar, mCancelable);
    }

    /**
     * The wrapper's name differs from the service method: this calls getClassifiShang(), which
     * also takes no arguments.
     */
    public void getClassifiShangInfo(Context context, HashMap<String, String> map, boolean isShowProgressBar, boolean mCancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener mListener) {
        subscribe(context, Api.getApiService()
                .getClassifiShang(), mListener, observableTransformer, isShowProgressBar, mCancelable);
    }

    /**
     * The detailt_id string is passed unchanged as the only argument of getUserProductsDetail.
     */
    public void getUserProductsDetail(Context context, String detailt_id, boolean isShowProgressBar, boolean mCancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener mListener) {
        subscribe(context, Api.getApiService()
                .getUserProductsDetail(detailt_id), mListener, observableTransformer, isShowProgressBar, mCancelable);
    }
}
