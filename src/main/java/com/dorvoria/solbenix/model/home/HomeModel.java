/*
 * Fetches the home page data: products for a parameter map, slide posters, promotion posters,
 * product collections and member info. Each method asks Api.getApiService() for an Observable and
 * hands it to BaseModel.subscribe, together with the caller's listener, the transformer and the
 * showProgress and cancelable flags. No method returns anything. getShangpInfo is the only one
 * whose request carries the caller's map.
 */
package com.dorvoria.solbenix.model.home;

import android.content.Context;

import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.base.BaseModel;
import com.dorvoria.solbenix.progress.ObserverResponseListener;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableTransformer;

import java.util.HashMap;

/**
 * 首页模块Module
 */

public class HomeModel<T> extends BaseModel {
    //获取首页商品信息
    public void getShangpInfo(Context mContext, HashMap<String, String> parames, boolean showProgress, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener subscriberResponseListener) {
        // The parameter map goes to getShangpInfo as it is. Nothing here adds paging keys or
        // defaults, so any keys the endpoint needs must come from the caller.
        Observable observable = Api.getApiService().getShangpInfo(parames);
        subscribe(mContext, observable, subscriberResponseListener, observableTransformer, showProgress, cancelable);
    }

    //获取轮播图数据
    public void getSlidePosters(Context mContext, HashMap<String, String> parames, boolean showProgress, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener subscriberResponseListener) {
        // Slide posters, promotion posters and collections are separate requests with separate
        // listeners, so each can succeed or fail on its own.
        Observable observable = Api.getApiService().getSlidePosters();
        subscribe(mContext, observable, subscriberResponseListener, observableTransformer, showProgress, cancelable);
    }

    //获取促销海报
    public void getPromotionPosters(Context mContext, HashMap<String, String> parames, boolean showProgress, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener subscriberResponseListener) {
        Observable observable = Api.getApiService().getPromotionPosters();
        subscribe(mContext, observable, subscriberResponseListener, observableTransformer, showProgress, cancelable);
    }

    //获取商品集合
    public void getProductCollections(Context mContext, HashMap<String, String> parames, boolean showProgress, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener subscriberResponseListener) {
        Observable observable = Api.getApiService().getProductCollections();
        subscribe(mContext, observable, subscriberResponseListener, observableTransformer, showProgress, cancelable);
    }

    /**
     * 获取个人信息
     */
    public void getMineInfo(Context mContext, HashMap<String, String> parames, boolean showProgress, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener subscriberResponseListener) {
        // This is the same getMemberCenterInfo request that GouwucheSureOrderModel.getMineInfo
        // sends.
        Observable observable = Api.getApiService().getMemberCenterInfo();
        subscribe(mContext, observable, subscriberResponseListener, observableTransformer, showProgress, cancelable);
    }

}
