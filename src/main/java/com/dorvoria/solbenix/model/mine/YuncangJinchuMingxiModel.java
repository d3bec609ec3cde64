/*
 * Requests getJinchuMingxi for the given tableId and hands the resulting Observable, with the
 * listener, the transformer and the flags, to the inherited subscribe.
 */
package com.dorvoria.solbenix.model.mine;

import android.content.Context;

import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.base.BaseModel;
import com.dorvoria.solbenix.progress.ObserverResponseListener;

import io.reactivex.rxjava3.core.ObservableTransformer;

public class YuncangJinchuMingxiModel<T> extends BaseModel {

    /**
     * tableId is sent unchanged as the only argument.
     */
    public void getJinchuMingxi(Context context, String tableId, boolean isShowProgressBar, boolean mCancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener mListener) {
        subscribe(context, Api.getApiService().getJinchuMingxi(tableId), mListener, observableTransformer, isShowProgressBar, mCancelable);
    }
}
