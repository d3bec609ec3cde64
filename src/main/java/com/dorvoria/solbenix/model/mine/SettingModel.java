/*
 * Fetches member-center info by passing getMemberCenterInfo(), with the listener, the transformer
 * and the flags, to the inherited subscribe.
 */
package com.dorvoria.solbenix.model.mine;

import android.content.Context;

import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.base.BaseModel;
import com.dorvoria.solbenix.progress.ObserverResponseListener;

import io.reactivex.rxjava3.core.ObservableTransformer;

import java.util.HashMap;

public class SettingModel<T> extends BaseModel {
    /**
     * This is the same request as MemberBanlanceModel.getMineInfo, and the service call takes no
     * arguments.
     */
    public void getMineInfo(Context context, HashMap<String, String> map, boolean isShowProgressBar, boolean mCancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener mListener) {
        subscribe(context, Api.getApiService().getMemberCenterInfo(), mListener, observableTransformer, isShowProgressBar, mCancelable);
    }
}
