/*
 * Issues the member-center requests. Each method takes an Observable from Api.getApiService() and
 * hands it to the inherited subscribe, along with the listener, the transformer and the two flags,
 * all unchanged. No state is kept between calls, so the methods can be called in any order, and
 * only the arguments of each call shape its request.
 */
package com.dorvoria.solbenix.model.membercenter;

import android.content.Context;

import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.base.BaseModel;
import com.dorvoria.solbenix.progress.ObserverResponseListener;

import io.reactivex.rxjava3.core.ObservableTransformer;

import java.util.HashMap;

public class MemberCenterModel<T> extends BaseModel {
    /**
     * Builds the request from getMemberCenterInfo(), which takes no arguments.
     * MemberBanlanceModel.getMineInfo and SettingModel.getMineInfo issue this same call.
     */
    public void getMemberCenterInfo(Context context, HashMap<String, String> map, boolean isShowProgressBar, boolean mCancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener mListener) {

        subscribe(context, Api.getApiService()
                .getMemberCenterInfo(), mListener, observableTransformer, isShowProgressBar, mCancelable);

    }

    public void getRenwuIng(Context context, HashMap<String, String> map, boolean isShowProgressBar, boolean mCancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener mListener) {
        subscribe(context, Api.getApiService()
                .getRenwuIng(map), mListener, observableTransformer, isShowProgressBar, mCancelable);
    }

    /**
     * The hdmb string goes straight to the service call as its only argument, not inside a map.
     */
    public void getYouhuiHuodongMoban(Context context, String hdmb, boolean isShowProgressBar, boolean mCancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener mListener) {
        subscribe(context, Api.getApiService()
                .getYouhuiHuodongMoban(hdmb), mListener, observableTransformer, isShowProgressBar, mCancelable);
    }

    public void shengqingRenwu(Context context, HashMap<String, String> map, boolean isShowProgressBar, boolean mCancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener mListener) {
        subscribe(context, Api.getApiService()
                .shengqingRenwu(map), mListener, observableTransformer, isShowProgressBar, mCancelable);
    }

    /**
     * As with getMemberCenterInfo, the service call here takes no arguments.
     */
    public void confirmRenwu(Context context, HashMap<String, String> map, boolean isShowProgressBar, boolean mCancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener mListener) {
        subscribe(context, Api.getApiService()
                .confirmRenwu(), mListener, observableTransformer, isShowProgressBar, mCancelable);
    }

    /**
     * The transformer is typed on mlxy.utils.T, not on the class's own type parameter. A
     * transformer declared for the other methods of an instance therefore does not fit here.
     */
    public void updateInvites(Context context, String id, boolean isShowProgressBar, boolean mCancelable, ObservableTransformer<mlxy.utils.T, mlxy.utils.T> observableTransformer, ObserverResponseListener mListener) {
        subscribe(context, Api.getApiService()
                .updateInvites(id), mListener, observableTransformer, isShowProgressBar, mCancelable);
    }
}
