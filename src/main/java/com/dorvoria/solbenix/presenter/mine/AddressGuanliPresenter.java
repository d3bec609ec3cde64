/*
 * Manages the user's saved addresses. Listing, deleting and updating each go through
 * AddressGuanliModel with the stored Context and the view's lifecycle transformer. A listener for
 * each request passes successes to the matching view callback and turns any failure into a short
 * toast. Each method reads getView().bindLifecycle() at call time, so a view must be attached
 * then. The callbacks recheck getView() because the view may detach before the response arrives.
 */
package com.dorvoria.solbenix.presenter.mine;

import android.content.Context;

import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.solbenix.contract.mine.AddressGuanliContract;
import com.dorvoria.solbenix.model.mine.AddressGuanliModel;
import com.dorvoria.solbenix.progress.ObserverResponseListener;
import com.dorvoria.solbenix.utils.ExceptionHandle;

import java.util.HashMap;
import java.util.List;

public class AddressGuanliPresenter extends AddressGuanliContract.Presenter {

    private String id;
    AddressGuanliModel model = new AddressGuanliModel();
    Context context;

    public AddressGuanliPresenter(Context context) {
        this.context=context;
    }

    @Override
    public void getAllAddress(HashMap<String, String> params, boolean isShow, boolean isCancel) {
            model.getAllAddress(context,params, isShow, isCancel,
                    getView().bindLifecycle(),
                    new ObserverResponseListener() {

                        @Override
                        public void onNext(Object o) {
                            if (getView() != null) {
                                // Unchecked cast to a raw List; the element type is whatever the
                                // model emits, and the view must accept it.
                                getView().getAllAddressResult((List) o);
                            }
                        }

                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable throwable) {
                            if (getView() != null) {
                                ToastUtils.showShortToast(throwable.message);
                            }
                        }
                    });

    }

    @Override
    public void deleteAddress(String id, boolean isShow, boolean isCancel) {
        model.deleteAddress(context,id, isShow, isCancel,
                getView().bindLifecycle(),
                new ObserverResponseListener() {

                    @Override
                    public void onNext(Object o) {
                        if (getView() != null) {
                            // The response object is discarded and null is passed, so the view
                            // learns only that the deletion succeeded.
                            getView().deleteAddressResult(null);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        if (getView() != null) {
                            ToastUtils.showShortToast(throwable.message);
                        }
                    }
                });
    }

    @Override
    public void updateAddress(HashMap<String, String> params, boolean isShow, boolean isCancel) {
        model.updateAddress(context,params, isShow, isCancel,
                getView().bindLifecycle(),
                new ObserverResponseListener() {

                    @Override
                    public void onNext(Object o) {
                        if (getView() != null) {
                            // Unlike deleteAddress, the raw response object is forwarded
                            // unchanged.
                            getView().updateAddressResult(o);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        if (getView() != null) {
                            ToastUtils.showShortToast(throwable.message);
                        }
                    }
                });
    }
}
