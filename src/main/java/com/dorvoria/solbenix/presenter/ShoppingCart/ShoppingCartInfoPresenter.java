/*
 * Each public method passes its arguments, loading flags and the view's lifecycle binding to
 * ShoppingCartInfoModel, and gets the answer back through a Listener subclass. On success, the
 * result goes to the matching view callback. On failure, the shared Listener shows the error
 * message as a short toast.
 */
package com.dorvoria.solbenix.presenter.ShoppingCart;

import android.content.Context;

import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.solbenix.contract.ShoppingCart.ShoppingCartConstract;
import com.dorvoria.solbenix.entity.shoppingcart.ShoppingCartResponse;
import com.dorvoria.solbenix.entity.shoppingcart.UpdateGwuRequest;
import com.dorvoria.solbenix.model.ShoppingCart.ShoppingCartInfoModel;
import com.dorvoria.solbenix.progress.ObserverResponseListener;
import com.dorvoria.solbenix.utils.ExceptionHandle;

import java.util.HashMap;
import java.util.List;

/**
 * Cart of the older MVP generation (ShoppingCartFragment): list, update and delete lines through
 * ShoppingCartInfoModel.
 */
public class ShoppingCartInfoPresenter extends ShoppingCartConstract.Presenter {
    private final Context context;
    private final ShoppingCartInfoModel model = new ShoppingCartInfoModel();

    public ShoppingCartInfoPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void getShoppingCartInfo(HashMap<String, String> params, boolean isShowLoading, boolean isCancelable) {
        // getView() is dereferenced here without a check, so these requests can only start while a
        // view is attached.
        model.getShoppingCartInfo(context, params, isShowLoading, isCancelable, getView().bindLifecycle(), new Listener<ShoppingCartResponse>() {
            @Override
            public void onNext(ShoppingCartResponse response) {
                // The view is checked again because the response arrives later, and the view may
                // have been detached by then.
                if (getView() != null) getView().getShoppingCartInfoResult(response);
            }
        });
    }

    @Override
    public void updateGouwuche(List<UpdateGwuRequest> requests, boolean isShowLoading, boolean isCancelable) {
        model.updateGouwuche(context, requests, isShowLoading, isCancelable, getView().bindLifecycle(), new Listener<Object>() {
            @Override
            public void onNext(Object o) {
                if (getView() != null) getView().updateGouwucheResult(o);
            }
        });
    }

    @Override
    public void deleteGouwuche(String[] ids, boolean isShowLoading, boolean isCancelable) {
        model.deleteGouwuche(context, ids, isShowLoading, isCancelable, getView().bindLifecycle(), new Listener<Object>() {
            @Override
            public void onNext(Object o) {
                if (getView() != null) getView().deleteGouwucheResult(o);
            }
        });
    }

    /**
     * Subclasses supply only onNext. Errors from all three requests go through this one onError,
     * which skips the toast once the view is gone.
     */
    private abstract class Listener<T> implements ObserverResponseListener<T> {
        @Override
        public void onError(ExceptionHandle.ResponeThrowable throwable) {
            if (getView() != null) ToastUtils.showShortToast(throwable.message);
        }
    }
}
