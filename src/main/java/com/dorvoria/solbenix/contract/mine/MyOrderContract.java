/*
 * Declares the two sides of the order screen as one contract: a View that receives order results
 * and messages, and an abstract Presenter tied to that View through BasePresenter. Implementations
 * decide how each request method reports back through the View callbacks.
 */
package com.dorvoria.solbenix.contract.mine;

import com.dorvoria.solbenix.base.BasePresenter;
import com.dorvoria.solbenix.base.BaseView;
import com.dorvoria.solbenix.entity.mine.OrderResponse;

import io.reactivex.rxjava3.core.ObservableTransformer;

import java.util.HashMap;
import java.util.List;

public interface MyOrderContract {

    interface View extends BaseView {

        /**
         * Receives the order list as OrderResponse items; the contract itself does not say which
         * request fills it.
         */
        void getAllOrdersResult(List<OrderResponse> response);

        void cancelOrdersResult(Object response);

        void sureShouhuoResult(Object response);

        void setMsg(String msg);

        <T> ObservableTransformer<T, T> bindLifecycle();

    }

    abstract class Presenter extends BasePresenter<View> {

        /**
         * Every request method ends with the same two boolean flags, loading and isShowErrorAlert,
         * chosen per call.
         */
        public abstract void getAllOrders(HashMap<String, String> options, String[] gotoView, boolean loading, boolean isShowErrorAlert);

        public abstract void getAllMemberOrders(HashMap<String, String> options, String[] gotoView, boolean loading, boolean isShowErrorAlert);

        public abstract void cancelOrders(String order_no, String is_refund, boolean loading, boolean isShowErrorAlert);

        public abstract void sureShouhuo(String order_no, String method, boolean loading, boolean isShowErrorAlert);

    }

}
