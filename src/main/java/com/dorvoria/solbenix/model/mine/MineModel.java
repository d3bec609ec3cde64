/*
 * Fetches three member lists: member-center info, the getMineYuncang list and the getMyShoucang
 * list. Each method passes one argument-free ApiService call, with the listener, transformer and
 * flags, to the inherited subscribe.
 */
package com.dorvoria.solbenix.model.mine;

import android.content.Context;

import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.base.BaseModel;

import io.reactivex.rxjava3.core.ObservableTransformer;

import java.util.HashMap;

public class MineModel<T> extends BaseModel {

    public void getMineInfo(Context context, HashMap<String,String> params, boolean showDialog, boolean showFailTip, ObservableTransformer<T, T> tranformer,
                           OnResponseListener listener) {

        // Same getMemberCenterInfo request as in PersonInfoModel, SousuoModel, UpdatePerInfoModel
        // and CommodityDetailsModel.
        subscribe(context, Api.getApiService().getMemberCenterInfo(), listener, tranformer, showDialog, showFailTip);
    }

    public void getMineYuncang(Context context, HashMap<String,String> params, boolean showDialog, boolean showFailTip, ObservableTransformer<T, T> tranformer,
                           OnResponseListener listener) {

        subscribe(context, Api.getApiService().getMineYuncang(), listener, tranformer, showDialog, showFailTip);
    }


    public void getMyShoucang(Context context, HashMap<String,String> params, boolean showDialog, boolean showFailTip, ObservableTransformer<T, T> tranformer,
                               OnResponseListener listener) {

        // Matches MyShoucangModel.getMyShoucang exactly.
        subscribe(context, Api.getApiService().getMyShoucang(), listener, tranformer, showDialog, showFailTip);
    }
}
