/*
 * Issues two requests, cash-in info and member-center info, whose service calls take no arguments.
 * Each is passed, with the listener, the transformer and the flags, to the inherited subscribe.
 */
package com.dorvoria.solbenix.model.mine;

import android.content.Context;

import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.base.BaseModel;
import com.dorvoria.solbenix.progress.ObserverResponseListener;

import io.reactivex.rxjava3.core.ObservableTransformer;

import java.util.HashMap;

public class MemberBanlanceModel<T> extends BaseModel {
    public void getCashinInfo(Context context, HashMap<String, String> map, boolean isShowProgressBar, boolean mCancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener mListener) {
        subscribe(context, Api.getApiService().getCashinInfo(), mListener, observableTransformer, isShowProgressBar, mCancelable);
    }

    /**
     * Despite its name, this sends getMemberCenterInfo(), the same request as
     * MemberCenterModel.getMemberCenterInfo and SettingModel.getMineInfo.
     */
    public void getMineInfo(Context context, HashMap<String, String> map, boolean isShowProgressBar, boolean mCancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener mListener) {
        subscribe(context, Api.getApiService().getMemberCenterInfo(), mListener, observableTransformer, isShowProgressBar, mCancelable);
    }
}
