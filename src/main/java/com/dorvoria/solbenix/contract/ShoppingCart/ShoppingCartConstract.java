/*
 * Contract of the shopping-cart screen: the presenter loads the cart, updates lines in a batch and
 * deletes by ids, each call taking show-loading and cancelable flags and each answered by its own
 * View callback.
 */
package com.dorvoria.solbenix.contract.ShoppingCart;

import com.dorvoria.solbenix.base.BasePresenter;
import com.dorvoria.solbenix.base.BaseView;
import com.dorvoria.solbenix.entity.shoppingcart.ShoppingCartResponse;
import com.dorvoria.solbenix.entity.shoppingcart.UpdateGwuRequest;
import java.util.HashMap;
import java.util.List;

import io.reactivex.rxjava3.core.ObservableTransformer;

public interface ShoppingCartConstract {

    interface View extends BaseView {
        /**
         * One ShoppingCartResponse arrives here, where the order-confirmation contract receives a
         * list.
         */
        void getShoppingCartInfoResult(ShoppingCartResponse shoppingCartResponse);

        void updateGouwucheResult(Object o);

        void deleteGouwucheResult(Object o);

        void setMsg(String msg);

        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getShoppingCartInfo(HashMap<String, String> params, boolean isShowLoading, boolean isCancelable);

        /**
         * One call carries every changed line as a list of UpdateGwuRequest.
         */
        public abstract void updateGouwuche(List<UpdateGwuRequest> requests, boolean isShowLoading, boolean isCancelable);

        public abstract void deleteGouwuche(String[] ids, boolean isShowLoading, boolean isCancelable);
    }
}
