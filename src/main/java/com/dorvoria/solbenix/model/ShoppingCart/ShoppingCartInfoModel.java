/*
 * Reads, updates and deletes shopping cart entries. Each method asks Api.getApiService() for an
 * Observable and passes it to BaseModel.subscribe, together with the caller's listener, the
 * transformer and the showProgress and cancelable flags. No method returns a value.
 */
package com.dorvoria.solbenix.model.ShoppingCart;

import android.content.Context;

import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.base.BaseModel;
import com.dorvoria.solbenix.entity.shoppingcart.UpdateGwuRequest;
import com.dorvoria.solbenix.progress.ObserverResponseListener;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableTransformer;

import java.util.HashMap;
import java.util.List;

public class ShoppingCartInfoModel<T> extends BaseModel {

    public void getShoppingCartInfo(Context mContext, HashMap<String, String> parames, boolean showProgress, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener subscriberResponseListener) {
        // The cart read takes no arguments.
        Observable observable = Api.getApiService().getShoppingCartInfo();
        subscribe(mContext, observable, subscriberResponseListener, observableTransformer, showProgress, cancelable);
    }

    public void updateGouwuche(Context mContext, List<UpdateGwuRequest> parames, boolean showProgress, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener subscriberResponseListener) {
        // The whole list of UpdateGwuRequest objects is handed to updateGouwuche in a single API
        // call, so several cart rows change together.
        Observable observable = Api.getApiService().updateGouwuche(parames);
        subscribe(mContext, observable, subscriberResponseListener, observableTransformer, showProgress, cancelable);
    }

    public void deleteGouwuche(Context mContext, String[] parames, boolean showProgress, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener subscriberResponseListener) {
        // The array of entries is passed as given. An empty or null array is forwarded without a
        // check.
        Observable observable = Api.getApiService().deleteGouwuche(parames);
        subscribe(mContext, observable, subscriberResponseListener, observableTransformer, showProgress, cancelable);
    }

}
