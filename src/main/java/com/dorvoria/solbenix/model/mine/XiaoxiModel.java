/*
 * Sends two message requests, a fetch and an update. Both come from service calls that take no
 * arguments and are forwarded, with the listener, the transformer and the flags, to the inherited
 * subscribe.
 */
package com.dorvoria.solbenix.model.mine;

import android.content.Context;

import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.base.BaseModel;
import com.dorvoria.solbenix.progress.ObserverResponseListener;

import io.reactivex.rxjava3.core.ObservableTransformer;

import java.util.HashMap;

public class XiaoxiModel<T> extends BaseModel {
    public void getMessages(Context context, HashMap<String, String> map, boolean isShowProgressBar, boolean mCancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener mListener) {
        subscribe(context, Api.getApiService().getMessages(), mListener, observableTransformer, isShowProgressBar, mCancelable);
    }

    /**
     * No message id is sent, because the update call takes no arguments, so every call issues the
     * same request.
     */
    public void updateMessages(Context context, HashMap<String, String> map, boolean isShowProgressBar, boolean mCancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener mListener) {
        subscribe(context, Api.getApiService().updateMessages(), mListener, observableTransformer, isShowProgressBar, mCancelable);

    }
}
