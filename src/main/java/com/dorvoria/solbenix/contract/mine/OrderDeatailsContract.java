/*
 * Declares an order detail screen's calls. The presenter loads the order, calls sureShouhuo with
 * an order id and code, deletes the order, starts payment and converts goods to TransferEntity
 * rows. Results reach the view's callbacks, four of which are empty defaults.
 */
package com.dorvoria.solbenix.contract.mine;

import com.dorvoria.solbenix.base.BasePresenter;
import com.dorvoria.solbenix.base.BaseView;
import com.dorvoria.baselibs.entity.CouponEntity;
import com.dorvoria.solbenix.entity.PayResultEntity;
import com.dorvoria.solbenix.entity.TransferEntity;
import com.dorvoria.solbenix.entity.mine.OrderDetailReponse;
import com.dorvoria.solbenix.entity.mine.OrderGoodsEntity;
import com.dorvoria.solbenix.entity.pay.PaymentSlipEntity;
import java.util.List;

import io.reactivex.rxjava3.core.ObservableTransformer;

public interface OrderDeatailsContract {

    interface View extends BaseView {
        void getOrderDetailResult(OrderDetailReponse response);

        void sureShouhuoResult(Object data);

        /** The older order screens never delete, pay or show coupons from here: no-ops for them. */
        default void deleteOrderSucceed() {
        }

        default void createPaySucceed(String paymentId, PaymentSlipEntity data) {
        }

        default void checkPayResultSucceed(PayResultEntity data) {
        }

        default void showCouponDialog(CouponEntity couponEntity) {
        }

        void setMsg(String msg);

        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getOrderDetail(String order_id, boolean isShowDialog, boolean cancelable);

        public abstract void sureShouhuo(String order_id, String code, boolean isShowDialog, boolean cancelable);

        /**
         * Maps OrderGoodsEntity, not the ItemsBean list that MemberOrderDetailsContract uses, and
         * returns the rows directly.
         */
        public abstract List<TransferEntity> getCommodityList(List<OrderGoodsEntity> list);

        /**
         * requestDeleteOrder and requestCreatePay take no dialog flags, unlike the two loads
         * above.
         */
        public abstract void requestDeleteOrder(String orderId);

        public abstract void requestCreatePay(String orderId);
    }
}
