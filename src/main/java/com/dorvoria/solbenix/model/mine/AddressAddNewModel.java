/*
 * Backs the address form: requestAddressRecognition sends raw address text, addAddress and
 * updateAddress send address data, and getProvinces, getCities and getDistricts load region lists.
 * Every method builds its ApiService call and passes it, with the listener, transformer and two
 * flags, to the inherited subscribe. The class keeps no state, so the caller decides the order of
 * the region calls.
 */
package com.dorvoria.solbenix.model.mine;

import android.content.Context;

import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.base.BaseModel;

import io.reactivex.rxjava3.core.ObservableTransformer;

import java.util.HashMap;

public class AddressAddNewModel<T> extends BaseModel {



    public void requestAddressRecognition(Context context, String address, boolean isFooter, boolean isRefresh, ObservableTransformer<T, T> tranformer,
                                              OnResponseListener listener) {
        // The address string goes to requestAddressRecognition unchanged, with no trimming or
        // empty check here.
        subscribe(context, Api.getApiService().requestAddressRecognition(address), listener, tranformer, isFooter, isRefresh);
    }

    public void addAddress(Context context, HashMap<String, String> params, boolean showDialog, boolean showFailTip, ObservableTransformer<T, T> tranformer,
                                OnResponseListener listener) {
        // Copies params into a new HashMap before sending, so the request holds its own map rather
        // than the caller's.
        subscribe(context, Api.getApiService().addAddress(new HashMap<>(params)), listener, tranformer, showDialog, showFailTip);
    }

    public void updateAddress(Context context, HashMap<String, Object> params, boolean showDialog, boolean showFailTip, ObservableTransformer<T, T> tranformer,
                             OnResponseListener listener) {
        // updateAddress takes a map of Object values, unlike the String map addAddress takes, and
        // passes that map on without a copy.
        subscribe(context, Api.getApiService().updateAddress(params), listener, tranformer, showDialog, showFailTip);
    }

    public void getDistricts(Context context, HashMap<String,String> params, boolean showDialog, boolean showFailTip, ObservableTransformer<T, T> tranformer,
                             OnResponseListener listener) {

        // getDistricts and getCities forward the caller's params map as is, while getProvinces is
        // called with no arguments.
        subscribe(context, Api.getApiService().getDistricts(params), listener, tranformer, showDialog, showFailTip);
    }

    public void getCities(Context context, HashMap<String,String> params, boolean showDialog, boolean showFailTip, ObservableTransformer<T, T> tranformer,
                          OnResponseListener listener) {

        subscribe(context, Api.getApiService().getCities(params), listener, tranformer, showDialog, showFailTip);
    }

    public void getProvinces(Context context, HashMap<String,String> params, boolean showDialog, boolean showFailTip, ObservableTransformer<T, T> tranformer,
                             OnResponseListener listener) {
        subscribe(context, Api.getApiService().getProvinces(), listener, tranformer, showDialog, showFailTip);
    }
}
