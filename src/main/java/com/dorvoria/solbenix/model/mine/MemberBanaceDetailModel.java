/*
 * Requests the balance detail by passing a copy of the query map to getBanaceDetail and the result
 * to the inherited subscribe.
 */
package com.dorvoria.solbenix.model.mine;

import android.content.Context;

import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.base.BaseModel;
import com.dorvoria.solbenix.progress.ObserverResponseListener;

import io.reactivex.rxjava3.core.ObservableTransformer;

import java.util.HashMap;

public class MemberBanaceDetailModel<T> extends BaseModel {

    public void getBanaceDetail(Context context, HashMap<String, String> map, boolean isShowProgressBar, boolean mCancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener mListener) {
        // Copying with new HashMap<>(map) keeps later edits to the caller's map out of the
        // request. A null map throws NullPointerException.
        subscribe(context, Api.getApiService().getBanaceDetail(new HashMap<>(map)), mListener, observableTransformer, isShowProgressBar, mCancelable);
    }
}
