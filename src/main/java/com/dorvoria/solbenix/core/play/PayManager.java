/*
 * Starts payments and reports the outcome to an OrderResultCallback. createOrder,
 * createMemberOrder and createCashin first create a record, then chain createPaymentInfo with its
 * id once the response code is "0000". createPaymentInfo goes straight to that step. pay() is the
 * shared tail, delivering either a PayInfo or an error code and message. The instance holds no
 * state.
 */
package com.dorvoria.solbenix.core.play;

import android.app.Activity;

import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.ApiObserver;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.baselibs.utils.ParseUtils;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.entity.RequestCreateOrder;
import com.dorvoria.solbenix.entity.goods.BuyProductEntity;
import com.dorvoria.solbenix.entity.mine.cashin.UserCashinRequest;
import com.dorvoria.solbenix.entity.pay.OrderResultModel;
import com.dorvoria.solbenix.entity.pay.PaymentSlipEntity;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;

public class PayManager {
    /**
     * Local pay-type codes from 1 to 6; convertToLocalPayType maps the server's names onto them.
     */
    public static final int PAY_TYPE_ALIPAY = 1;
    public static final int PAY_TYPE_WECHAT = 2;
    public static final int PAY_TYPE_BALANCE = 3;
    public static final int PAY_TYPE_HBFQ = 4;
    public static final int PAY_TYPE_HB = 5;
    public static final int PAY_TYPE_OFFLINE = 6;
    private static final PayManager INSTANCE = new PayManager();

    public static PayManager getInstance() { return INSTANCE; }

    /**
     * Matches exactly; any other value, null included, falls back to PAY_TYPE_ALIPAY, so "hb"
     * gives 5 while "HB" or null gives 1.
     */
    public static int convertToLocalPayType(String payFrom) {
        if ("wechat".equals(payFrom)) return PAY_TYPE_WECHAT;
        if ("balance".equals(payFrom)) return PAY_TYPE_BALANCE;
        if ("offline".equals(payFrom)) return PAY_TYPE_OFFLINE;
        if ("hbfq".equals(payFrom)) return PAY_TYPE_HBFQ;
        if ("hb".equals(payFrom)) return PAY_TYPE_HB;
        return PAY_TYPE_ALIPAY;
    }

    public void createOrder(Activity activity, PayRequestInfo info, OrderResultCallback callback) {
        submit(info, callback);
    }

    public void createMemberOrder(Activity activity, PayRequestInfo info, OrderResultCallback callback) {
        // Sets the flag on the caller's own info object, so it stays set if that object is reused.
        info.upgrade_order = true;
        submit(info, callback);
    }

    public void createCashin(Activity activity, String amount, OrderResultCallback callback) {
        // Double.parseDouble runs before any request, so an amount that is not a number throws to
        // the caller and no callback fires; "20.5" becomes 20.5.
        pay(Api.getApiService().requestBalanceRecharge(new UserCashinRequest(Double.parseDouble(amount)))
                .flatMap(r -> {
                    // Any code other than "0000" ends the chain with an ApiException carrying the
                    // server's message and code, and pay() hands that to createFail.
                    if (!"0000".equals(r.getCode())) throw new ApiException(r.getMessage(), Integer.valueOf(r.getCode()));
                    return Api.getApiService().createPaymentInfo(r.getData().getId(), "recharge");
                }), callback);
    }

    public void createPaymentInfo(String id, String category, OrderResultCallback callback) {
        pay(Api.getApiService().createPaymentInfo(id, category), callback);
    }

    private void submit(PayRequestInfo info, OrderResultCallback callback) {
        // toOrder() fills the order's item list from info.items before the request is built.
        pay(Api.getApiService().requestCreateOrder(info.toOrder())
                .flatMap(r -> {
                    // As the zipped requests of the presenters: only "0000" carries the order, another code its message.
                    if (!"0000".equals(r.getCode())) throw new ApiException(r.getMessage(), Integer.valueOf(r.getCode()));
                    return Api.getApiService().createPaymentInfo(r.getData().id, "order");
                }), callback);
    }

    private void pay(Observable<BaseResponse<PaymentSlipEntity>> observable, OrderResultCallback callback) {
        observable.compose(SchedulerHelper.getScheduler())
                .subscribe(new ApiObserver<>(new OnResponseListener<BaseResponse<PaymentSlipEntity>>() {
                    @Override
                    public void onNext(BaseResponse<PaymentSlipEntity> response) {
                        // Copies the slip into OrderResultModel.PayInfo by turning it into JSON
                        // and parsing that back.
                        callback.createSuccess(ParseUtils.fromJson(ParseUtils.toJson(response.getData()), OrderResultModel.PayInfo.class));
                    }

                    @Override
                    public void onError(ApiException e) {
                        callback.createFail(e.getErrorCode(), e.getMessage());
                    }
                }));
    }

    public interface OrderResultCallback {
        void createSuccess(OrderResultModel.PayInfo info);

        void createFail(int errorCode, String msg);
    }

    public static class PayRequestItem {
        public String skuId;
        public int quantity;
    }

    public static class PayRequestInfo extends RequestCreateOrder {
        /**
         * transient keeps this list out of Gson and Java serialization. It hides
         * RequestCreateOrder.items, which toOrder() therefore fills through super.
         */
        public transient List<PayRequestItem> items;

        /** This request with the order's items (RequestCreateOrder.items) made from the chosen skus. */
        RequestCreateOrder toOrder() {
            List<BuyProductEntity> list = new ArrayList<>();
            // Null items give an empty order list; each PayRequestItem becomes one
            // BuyProductEntity, so two picks give two entries.
            if (items != null) for (PayRequestItem item : items) list.add(new BuyProductEntity(item.skuId, item.quantity));
            super.items = list;
            return this;
        }
    }
}
