/*
 * Drives the refund screen. It loads an order's details, submits a refund request built from the
 * reason, name and phone the user entered, and fetches the refund record for an order, reporting
 * each result back to ApplyRefundActivity. All three calls use a ProgressObserver with the view as
 * context and the flags true, false, and all are bound to the view's lifecycle. Only
 * requestRefunding checks its order id, using ARouter's TextUtils, and skips the request when the
 * id is empty.
 */
package com.dorvoria.solbenix.presenter.order;

import com.alibaba.android.arouter.utils.TextUtils;
import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.ProgressObserver;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.solbenix.activity.order.ApplyRefundActivity;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.entity.ApplyRefundEntity;
import com.dorvoria.solbenix.entity.mine.OrderDetailReponse;
import com.dorvoria.solbenix.entity.mine.RefundBean;

public class ApplyRefundPresenter extends XPresent<ApplyRefundActivity> {

    /**
     * 请求订单详情
     * @param orderNo
     */
    public void requestOrderDetails(String orderNo) {
        Api.getApiService()
            .getOrderDetail(orderNo)
            .compose(SchedulerHelper.getScheduler())
            .compose(getV().bindToLifecycle())
            .subscribe(new ProgressObserver(getV(), new OnResponseListener<BaseResponse<OrderDetailReponse>>() {
                @Override
                public void onNext(BaseResponse<OrderDetailReponse> response) {
                    // The order data goes to the view exactly as received.
                    getV().getOrderDetailsSucceed(response.getData());
                }

                @Override
                public void onError(ApiException e) {
                    getV().showErrorView(e.getMessage());
                }
            }, true, false));
    }

    /**
     * 申请退款
     */
    public void ApplyRefund(String orderId, String strReason,String strName,String strPhone) {
        // The order id is sent twice: as the first argument of applyRefund and again inside the
        // request entity.
        ApplyRefundEntity entity = new ApplyRefundEntity();
        entity.setId(orderId);
        // The user's reason text is carried in the remark field.
        entity.setRemark(strReason);
        entity.setName(strName);
        entity.setPhone(strPhone);
        Api.getApiService()
            .applyRefund(orderId, entity)
            .compose(SchedulerHelper.getScheduler())
            .compose(getV().bindToLifecycle())
            .subscribe(new ProgressObserver(getV(), new OnResponseListener<BaseResponse>() {
                @Override
                public void onNext(BaseResponse response) {
                    // Success only notifies the view; the response body is not read.
                    if (getV() == null) return;
                    getV().applyRefundSucceed();
                }

                @Override
                public void onError(ApiException e) {
                    if (getV() == null) return;
                    getV().showErrorView(e.getMessage());
                }
            }, true, false));
    }

    public void requestRefunding(String orderId) {
        // A null or empty order id returns at once, so no progress indicator appears and the view
        // gets no callback.
        if (TextUtils.isEmpty(orderId))return;
        Api.getApiService()
            .requestRefunding(orderId)
            .compose(SchedulerHelper.getScheduler())
            .compose(getV().bindToLifecycle())
            .subscribe(new ProgressObserver(getV(), new OnResponseListener<BaseResponse<RefundBean>>() {
                @Override
                public void onNext(BaseResponse<RefundBean> response) {
                    if (getV() == null) return;
                    // The RefundBean is handed on as received, with no check on the response.
                    getV().responseRefund(response.getData());
                }

                @Override
                public void onError(ApiException e) {
                    if (getV() == null) return;
                    getV().showErrorView(e.getMessage());
                }
            }, true, false));
    }
}
