/*
 * Runs the keyword product search by sending the given parameters to the API's getRightData
 * request and handing the resulting Observable to BaseModel.subscribe.
 */
package com.dorvoria.solbenix.model;

import android.content.Context;

import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.base.BaseModel;
import com.dorvoria.solbenix.progress.ObserverResponseListener;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableTransformer;

import java.util.HashMap;

/**
 * 描述: 搜索
 */

public class SearchModel extends BaseModel {

    /**
     * The method returns nothing. The flags, the transformer and the listener are passed to
     * subscribe unchanged.
     */
    public void getProductByKeywords(Context mContext, HashMap<String, String> params, boolean showProgress, boolean cancelable, ObservableTransformer<mlxy.utils.T, mlxy.utils.T> observableTransformer, ObserverResponseListener subscriberResponseListener) {
        Observable observable = Api.getApiService().getRightData(params);
        subscribe(mContext, observable, subscriberResponseListener, observableTransformer, showProgress, cancelable);
    }

}
