/*
 * Pairs a view and presenter for one member order: the presenter is asked for it by orderId, and
 * the view takes the fetched detail through onMemberOrderDetailResult and text through setMsg.
 */
package com.dorvoria.solbenix.contract.mine;

import com.dorvoria.solbenix.base.BasePresenter;
import com.dorvoria.solbenix.base.BaseView;
import com.dorvoria.solbenix.entity.TransferEntity;
import com.dorvoria.solbenix.entity.mine.OrderDetailReponse;
import java.util.List;

import io.reactivex.rxjava3.core.ObservableTransformer;

public interface MemberOrderDetailsContract {

    interface View extends BaseView {
        void onMemberOrderDetailResult(OrderDetailReponse orderDetailReponse);

        void setMsg(String msg);

        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getMemberOrderDetail(String orderId, boolean isShowProgress, boolean isShowEmptyError);

        /**
         * Builds the TransferEntity rows from the order's items and returns them directly, not
         * through the view.
         */
        public abstract List<TransferEntity> getCommodityList(List<OrderDetailReponse.ItemsBean> items);
    }
}
