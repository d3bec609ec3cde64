/*
 * Sends an offline payment by passing the given OkHttp RequestBody as-is to offlinePayments and
 * handing the resulting Observable to the inherited subscribe.
 */
package com.dorvoria.solbenix.model.membercenter;

import android.content.Context;

import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.base.BaseModel;
import com.dorvoria.solbenix.progress.ObserverResponseListener;

import io.reactivex.rxjava3.core.ObservableTransformer;

import mlxy.utils.T;

import okhttp3.RequestBody;

/**
 * The class is not generic: T is the imported mlxy.utils.T, so callers must supply a transformer
 * of exactly that type.
 */
public class OfflinePaymentsModel extends BaseModel {
    public void offlinePayments(Context context, RequestBody map, boolean isShowProgressBar, boolean mCancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener mListener) {
        subscribe(context, Api.getApiService()
                .offlinePayments(map), mListener, observableTransformer, isShowProgressBar, mCancelable);
    }
}
