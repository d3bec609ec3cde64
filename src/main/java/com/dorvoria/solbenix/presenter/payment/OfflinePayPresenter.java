/*
 * Starts a payment for an order on behalf of OfflinePayActivity: requestPaymentInfo sends the
 * order id, a fixed channel string and the amount to the pay API through a ProgressObserver bound
 * to the given context, then passes the returned payment data to jumpUnionPay or the error message
 * to showErrorMsg.
 */
package com.dorvoria.solbenix.presenter.payment;

import android.content.Context;

import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.ProgressObserver;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.solbenix.activity.payment.OfflinePayActivity;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.entity.OrderPayResponse;

public class OfflinePayPresenter extends XPresent<OfflinePayActivity> {

    /**
     * 请求银联支付
     * @param mContext
     */
    public void requestPaymentInfo(Context mContext, String orderId, double amount) {

        Api.getApiService()
                .requestPay(orderId, "cpcn_o2o", String.valueOf(amount))
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(mContext, new OnResponseListener<BaseResponse<OrderPayResponse>>() {
                    @Override
                    public void onNext(BaseResponse<OrderPayResponse> response) {
                        getV().jumpUnionPay(response.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().showErrorMsg(e.getMessage());
                    }
                }, true, false));
    }


}
