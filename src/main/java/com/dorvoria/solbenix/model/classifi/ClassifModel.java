/*
 * Wraps the classification screen's requests: the category list, the products for a category,
 * getClassifiShang data, adding to the cart, and one product's details. Each method gets an
 * Observable from Api.getApiService() and passes it to BaseModel.subscribe, together with the
 * listener, the transformer and the showProgress and cancelable flags. Only getRightData and
 * addGouwuche forward caller parameters as a map. getCommodityDetailsInfo sends just the product
 * id.
 */
package com.dorvoria.solbenix.model.classifi;

import android.content.Context;

import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.base.BaseModel;
import com.dorvoria.solbenix.progress.ObserverResponseListener;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableTransformer;

import java.util.HashMap;
import java.util.Map;

public class ClassifModel<T> extends BaseModel {

    /**
     * 获取分类信息
     */
    public void getClassifInfo(Context mContext, HashMap<String, String> parames, boolean showProgress, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener subscriberResponseListener) {
        Observable observable = Api.getApiService().getClassifInfo();
        subscribe(mContext, observable, subscriberResponseListener, observableTransformer, showProgress, cancelable);
    }

    //根据分类请求商品信息
    public void getRightData(Context mContext, HashMap<String, String> parames, boolean showProgress, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener subscriberResponseListener) {
        // The same getRightData request also backs SearchModel's keyword search. Only the
        // parameter map the caller builds differs.
        Observable observable = Api.getApiService().getRightData(parames);
        subscribe(mContext, observable, subscriberResponseListener, observableTransformer, showProgress, cancelable);
    }

    /**
     * 获取分类商品信息
     */
    public void getClassifiShangInfo(Context mContext, HashMap<String, String> parames, boolean showProgress, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener subscriberResponseListener) {
        Observable observable = Api.getApiService().getClassifiShang();
        subscribe(mContext, observable, subscriberResponseListener, observableTransformer, showProgress, cancelable);
    }

    /**
     * 添加购物车
     */
    public void addGouwuche(Context mContext, Map<String, String> parames, boolean showProgress, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener subscriberResponseListener) {
        // The caller may pass any Map. It is copied into a new HashMap, so the request holds its
        // own entries and later edits to the caller's map do not reach it. A null map throws
        // NullPointerException here, before any request is made.
        Observable observable = Api.getApiService().addGouwuche(new HashMap<>(parames));
        subscribe(mContext, observable, subscriberResponseListener, observableTransformer, showProgress, cancelable);
    }
    /**
     * 商品详情
     */
    public void getCommodityDetailsInfo(Context mContext, String productId, boolean showProgress, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener subscriberResponseListener) {
        // productId is passed straight through, with no null or empty check.
        Observable observable = Api.getApiService().getCommodityDetailsInfo(productId);
        subscribe(mContext, observable, subscriberResponseListener, observableTransformer, showProgress, cancelable);
    }


}
