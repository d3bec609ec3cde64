/*
 * Runs the task requests: requestTaskTemplate fetches templates, requestTaskDetails fetches tasks
 * in progress, requestApplyFor submits an application, and requestCancelApply removes one by id.
 * Each builds its ApiService call and passes it, with isFooter and isRefresh, to the inherited
 * subscribe.
 */
package com.dorvoria.solbenix.model.membercenter;

import android.content.Context;

import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.base.BaseModel;

import io.reactivex.rxjava3.core.ObservableTransformer;

import java.util.Map;

public class MemberSjVVIPModel<T> extends BaseModel {

    public void requestTaskTemplate(Context context, boolean isFooter, boolean isRefresh,  ObservableTransformer<T, T> tranformer, OnResponseListener listener) {
        // Passes the fixed argument "promotion" to getRenwuMoban, so callers cannot ask for a
        // different template set through this method.
        subscribe(context, Api.getApiService().getRenwuMoban("promotion"), listener, tranformer, isFooter, isRefresh);
    }

    public void requestTaskDetails(Context context, Map<String, String> params, boolean isFooter, boolean isRefresh, ObservableTransformer<T, T> tranformer, OnResponseListener listener) {
        // This getRenwuIng call, and the shengqingRenwu and deleteRenwu calls below, are the same
        // ApiService calls MemberUpgradeModel makes under other method names.
        subscribe(context, Api.getApiService().getRenwuIng(params), listener, tranformer, isFooter, isRefresh);

    }

    public void requestApplyFor(Context context, Map<String, String> params, boolean isFooter, boolean isRefresh, ObservableTransformer<T, T> tranformer, OnResponseListener listener) {
        subscribe(context, Api.getApiService().shengqingRenwu(params), listener, tranformer, isFooter, isRefresh);
    }

    public void requestCancelApply(Context context, String id, boolean isFooter, boolean isRefresh, ObservableTransformer<T, T> tranformer, OnResponseListener listener) {
        subscribe(context, Api.getApiService().deleteRenwu(id), listener, tranformer, isFooter, isRefresh);
    }
}
