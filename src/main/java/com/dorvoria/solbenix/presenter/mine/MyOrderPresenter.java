/*
 * Loads orders, cancels them and confirms receipt through MyOrderModel. Each request passes the
 * stored Context and the view's lifecycle transformer to the model. A listener relays success to
 * the view and shows failures as a toast. Both list requests, for the user's own orders and for
 * member orders, report through the same getAllOrdersResult callback, so the view cannot tell them
 * apart by callback.
 */
package com.dorvoria.solbenix.presenter.mine;

import android.content.Context;

import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.solbenix.contract.mine.MyOrderContract;
import com.dorvoria.solbenix.model.mine.MyOrderModel;
import com.dorvoria.solbenix.progress.ObserverResponseListener;
import com.dorvoria.solbenix.utils.ExceptionHandle;

import io.reactivex.rxjava3.core.ObservableTransformer;

import java.util.HashMap;
import java.util.List;

public class MyOrderPresenter extends MyOrderContract.Presenter {

    MyOrderModel model = new MyOrderModel();
    Context context;

    public MyOrderPresenter(Context context) {
        this.context=context;
    }

    @Override
    public void getAllOrders(HashMap<String, String> params, String[] status, boolean isShow, boolean isCancel) {
        // Returns silently when no view is attached or the view supplies no lifecycle transformer,
        // so no request is made and no callback fires. The other methods here have no such guard.
        if (getView()==null){
            return;
        }
        ObservableTransformer objectObservableTransformer = getView().bindLifecycle();
        if (objectObservableTransformer==null){
            return;
        }
            // bindLifecycle() is called a second time here rather than reusing the checked value,
            // so the guard holds only if the view returns a non-null transformer on each call.
            model.getAllOrders(context,params, status, isShow, isCancel,
                    getView().bindLifecycle(),
                    new ObserverResponseListener() {

                        @Override
                        public void onNext(Object o) {
                            if (getView() != null) {
                                getView().getAllOrdersResult((List) o);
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
    public void getAllMemberOrders(HashMap<String, String> params, String[] status, boolean isShow, boolean isCancel) {
        // Same flow as getAllOrders but without its guard, so the view must be attached and
        // provide a transformer before this is called.
        model.getAllMemberOrders(context,params, status, isShow, isCancel,
                getView().bindLifecycle(),
                new ObserverResponseListener() {

                    @Override
                    public void onNext(Object o) {
                        if (getView() != null) {
                            getView().getAllOrdersResult((List) o);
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
    public void cancelOrders(String id,String cancel_reason, boolean isShow, boolean isCancel) {
        model.cancelOrders(context,id,cancel_reason, isShow, isCancel,
                getView().bindLifecycle(),
                new ObserverResponseListener() {

                    @Override
                    public void onNext(Object object) {
                        // Success calls nothing on the view; only failures surface, as a toast.
                        if (getView() != null) {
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
    public void sureShouhuo(String id, String code, boolean isShow, boolean isCancel) {
        model.sureShouhuo(context,id,code, isShow, isCancel,
                getView().bindLifecycle(),
                new ObserverResponseListener() {

                    @Override
                    public void onNext(Object object) {
                        if (getView() != null) {
                            getView().sureShouhuoResult(object);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        if (getView() != null) {
                            // An error carrying code 200 is treated as success and reported as
                            // sureShouhuoResult(null), so the view must accept a null result; any
                            // other code is toasted.
                            if (throwable.code==200){
                                getView().sureShouhuoResult(null);
                            }else {
                                ToastUtils.showShortToast(throwable.message);
                            }
                        }
                    }
                });
    }
}
