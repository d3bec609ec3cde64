/*
 * Issues the cart and order-confirmation requests: cart contents, getZitiAddress data, the express
 * fee, the order amount estimate, member info, the invite update, the address list and the member
 * info edit. Each method builds one Observable from Api.getApiService() and hands it to
 * BaseModel.subscribe, together with the caller's listener, the transformer and the showProgress
 * and cancelable flags. The two fee methods first serialise their map to JSON with GsonParser and
 * wrap it in a UTF-8 JSON request body. The rest pass nothing, a single id, or the string map.
 */
package com.dorvoria.solbenix.model.ShoppingCart;

import android.content.Context;

import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.base.BaseModel;
import com.dorvoria.solbenix.core.GsonParser;
import com.dorvoria.solbenix.progress.ObserverResponseListener;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableTransformer;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class GouwucheSureOrderModel<T> extends BaseModel {

    public void getShoppingCartInfo(Context mContext, HashMap<String, String> parames, boolean showProgress, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener subscriberResponseListener) {
        Observable observable = Api.getApiService().getShoppingCartInfo();
        subscribe(mContext, observable, subscriberResponseListener, observableTransformer, showProgress, cancelable);
    }

    public void getZitiAddress(Context mContext, HashMap<String, String> parames, boolean showProgress, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener subscriberResponseListener) {
        Observable observable = Api.getApiService().getZitiAddress();
        subscribe(mContext, observable, subscriberResponseListener, observableTransformer, showProgress, cancelable);
    }

    //获取快递费用
    public void getExpressFee(Context mContext, HashMap<String, Object> map, boolean showProgress, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener subscriberResponseListener) {
        // The map holds Object values, so numbers, lists and nested maps are written as JSON
        // numbers, arrays and objects rather than as strings.
        String postString =GsonParser.toJson(map);
        // Wraps the JSON string as an OkHttp request body with the content type application/json
        // and the charset utf-8.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),postString);

        // The body is the only argument to getExpressFee. The caller's transformer and flags then
        // go to subscribe unchanged.
        Observable observable = Api.getApiService().getExpressFee(body);
        subscribe(mContext, observable, subscriberResponseListener, observableTransformer, showProgress, cancelable);
    }

    //预估订单金额
    public void estimatedOrderAmount(Context mContext, HashMap<String, Object> map, boolean showProgress, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener subscriberResponseListener) {
        // Serialised and wrapped the same way as in getExpressFee above, with the same content
        // type.
        String postString =GsonParser.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),postString);

        Observable observable = Api.getApiService().getExpressFee(body);
        subscribe(mContext, observable, subscriberResponseListener, observableTransformer, showProgress, cancelable);
    }

    /**
     * 获取个人信息
     */
    public void getMineInfo(Context mContext, HashMap<String, String> parames, boolean showProgress, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener subscriberResponseListener) {
        // Member center info is fetched with no arguments.
        Observable observable = Api.getApiService().getMemberCenterInfo();
        subscribe(mContext, observable, subscriberResponseListener, observableTransformer, showProgress, cancelable);
    }

    public void updateInvites(Context mContext,String id, boolean showProgress, boolean cancelable, ObservableTransformer<mlxy.utils.T, mlxy.utils.T> observableTransformer, ObserverResponseListener subscriberResponseListener) {
        // Only the id is sent. The transformer here is typed over mlxy.utils.T rather than the
        // class's T.
        Observable observable = Api.getApiService().updateInvites(id);
        subscribe(mContext, observable, subscriberResponseListener, observableTransformer, showProgress, cancelable);
    }

    /**
     * 获取所有地址
     */
    public void getAllAddress(Context mContext, HashMap<String, String> parames, boolean showProgress, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener subscriberResponseListener) {
        // The address list request takes no arguments.
        Observable observable = Api.getApiService().getAllAddress();
        subscribe(mContext, observable, subscriberResponseListener, observableTransformer, showProgress, cancelable);
    }
    public void getMemberCenterInfoEdit(Context mContext, HashMap<String, String> parames, boolean showProgress, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener subscriberResponseListener) {
        // Unlike getShoppingCartInfo, getZitiAddress, getMineInfo and getAllAddress, this method
        // forwards its string map to the API.
        Observable observable = Api.getApiService().getMemberCenterInfoEdit(parames);
        subscribe(mContext, observable, subscriberResponseListener, observableTransformer, showProgress, cancelable);
    }
}
