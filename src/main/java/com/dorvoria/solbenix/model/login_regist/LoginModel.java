package com.dorvoria.solbenix.model.login_regist;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.base.BaseModel;
import com.dorvoria.solbenix.progress.ObserverResponseListener;

import io.reactivex.rxjava3.core.ObservableTransformer;

import java.util.HashMap;

/**
 * Each method builds one request from Api.getApiService() and hands it to BaseModel.subscribe. T
 * only fixes the transformer's type.
 */
public class LoginModel<T> extends BaseModel {
    public void login(Context context, HashMap<String, String> map, boolean isShowProgressBar, boolean mCancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener mListener) {

        // Only the map's keys are written as JSON to the "okhttp" debug log before the request is built.
        Log.d("okhttp", new Gson().toJson(map.keySet()));
        subscribe(context, Api.getApiService()
                .loginMj(map), mListener, observableTransformer, isShowProgressBar, mCancelable);

    }
    /**
     * This follows the same steps as login, except that the whole map is logged, then passed on to userDevices.
     */
    public void userDevices(Context context, HashMap<String, String> map, boolean isShowProgressBar, boolean mCancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener mListener) {

        Log.d("okhttp", new Gson().toJson(map));
        subscribe(context, Api.getApiService()
                .userDevices(map), mListener, observableTransformer, isShowProgressBar, mCancelable);

    }


}
