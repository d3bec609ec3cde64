/*
 * Backs OrderV2Fragment: it pages through the user's and members' order lists, moves an order to
 * cancelled or received, deletes one, creates a payment slip and checks a payment result. List,
 * state and delete calls use ApiObserver with no dialog, while the two payment calls use a
 * non-cancelable progress dialog. Row-level calls carry the list position through to the fragment,
 * so it is told which row changed. Every failure, whether an error or a non-"0000" code where the
 * code is checked, goes to showErrorView. Each request binds to getV().bindToLifecycle() when it
 * starts, so the fragment must be attached then.
 */
package com.dorvoria.solbenix.presenter.mine;

import android.content.Context;

import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.ApiObserver;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.ProgressObserver;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.core.play.PayManager;
import com.dorvoria.solbenix.entity.pay.PaymentSlipEntity;
import com.dorvoria.solbenix.entity.PayResultEntity;
import com.dorvoria.solbenix.entity.mine.OrderResponse;
import com.dorvoria.solbenix.fragment.main.OrderV2Fragment;
import com.dorvoria.solbenix.utils.StringUtils;

import io.reactivex.rxjava3.core.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class OrderV2Presenter extends XPresent<OrderV2Fragment> {
    /**
     * The reply's data reaches getOrderListSucceed without a code check, unlike in
     * requestMemberOrderList.
     */
    public void requestOrderList(int pageIndex, String[] state) {
        Map<String, String> requestParams = getRequestParams(pageIndex, "");
        Api.getApiService()
                .getAllOrders(requestParams, state)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<>(new OnResponseListener<BaseResponse<List<OrderResponse>>>() {
                    @Override
                    public void onNext(BaseResponse<List<OrderResponse>> response) {
                         getV().getOrderListSucceed(response.getData());
                    }
                    @Override
                    public void onError(ApiException e) {
                        getV().showErrorView(e.getMessage());;
                    }
                }));
    }

    /**
     * Uses the same paging as requestOrderList plus keywords. Only code "0000" delivers the list;
     * any other code goes to showErrorView.
     */
    public void requestMemberOrderList(int page, String keywords, String[] orderState) {
        Map<String, String> requestParams = getRequestParams(page, keywords);
        Api.getApiService()
                .getAllMemberOrders(requestParams, orderState)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<>(new OnResponseListener<BaseResponse<List<OrderResponse>>>() {
                    @Override
                    public void onNext(BaseResponse<List<OrderResponse>> response) {
                        if ("0000".equalsIgnoreCase(response.getCode())) {
                            getV().getOrderListSucceed(response.getData());
                        } else {
                            getV().showErrorView(response.getMessage());;
                        }
                    }
                    @Override
                    public void onError(ApiException e) {
                        getV().showErrorView(e.getMessage());
                    }
                }));
    }

    /**
     * On code "0000" the fragment gets the same "cancelled" string that was sent, together with
     * the row position, so the state it shows matches the one requested.
     */
    public void requestCancelOrder(String orderId, final int position) {
        Api.getApiService()
                .updateOrderState(orderId, "cancelled")
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<BaseResponse>(new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if ("0000".equals(baseResponse.getCode())) {
                            getV().modifyOrderStateSucceed(position, "cancelled");
                        } else {
                            getV().showErrorView(baseResponse.getMessage());;
                        }
                    }
                    @Override
                    public void onError(ApiException e) {
                        getV().showErrorView(e.getMessage());
                    }
                }));
    }

    /**
     * Same flow as requestCancelOrder, with the state "received".
     */
    public void requestReceivedGoods(String orderId, final int position) {
        Api.getApiService()
                .updateOrderState(orderId, "received" )
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<>(new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        if ("0000".equals(response.getCode())) {
                            getV().modifyOrderStateSucceed(position, "received");
                        } else {
                            getV().showErrorView(response.getMessage());;
                        }
                    }
                    @Override
                    public void onError(ApiException e) {
                        getV().showErrorView(e.getMessage());
                    }
                }));
    }

    /**
     * Takes position before orderId, the reverse of the cancel and receive methods. On "0000" the
     * position goes to deleteOrderSucceed.
     */
    public void requestDeleteOrder(final int position, String orderId) {
        Api.getApiService()
                .deleteOrder(orderId)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<>(new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        if ("0000".equals(response.getCode())) {
                            getV().deleteOrderSucceed(position);
                        } else {
                            getV().showErrorView(response.getMessage());;
                        }
                    }
                    @Override
                    public void onError(ApiException e) {
                        getV().showErrorView(e.getMessage());
                    }
                }));
    }

    /**
     * "order" is sent as given, and the captured orderId is returned with the slip so the fragment
     * can pair the two.
     */
    public void requestCreatePay(Context context, final String orderId) {
        Api.getApiService()
                .createPaymentInfo(orderId, "order")
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<BaseResponse<PaymentSlipEntity>>(context, new OnResponseListener<BaseResponse<PaymentSlipEntity>>() {
                    @Override
                    public void onNext(BaseResponse<PaymentSlipEntity> paySlipReponse) {
                        getV().createPaySucceed(orderId, paySlipReponse.getData());
                    }
                    @Override
                    public void onError(ApiException e) {
                        getV().showErrorView(e.getMessage());
                    }
                }, true, false));
    }

    public void requestCheckPayResult(Context context, final String orderId) {
        // Waits 500 ms, then makes a single check request with no retry. Because the chain is
        // bound to the lifecycle, the check is dropped if that binding ends during the wait.
        Observable.timer(500, TimeUnit.MILLISECONDS)
                .flatMap(tick -> Api.getApiService().requestCheckPayResult(orderId))
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<BaseResponse<PayResultEntity>>(context, new OnResponseListener<BaseResponse<PayResultEntity>>() {
                    @Override
                    public void onNext(BaseResponse<PayResultEntity> response) {
                        getV().checkPayResultSucceed(response.getData());
                    }
                    @Override
                    public void onError(ApiException e) {
                        getV().showErrorView(e.getMessage());
                    }
                }, true, false));
    }
    /**
     * WECHAT gives "wechat"; ALIPAY, HBFQ and HB all give "alipay"; BALANCE and OFFLINE give
     * "balance" and "offline"; any other value gives null.
     */
    private String convertToServerPayType(int payType) {
        if (payType == PayManager.PAY_TYPE_WECHAT) {
            return "wechat";
        } else if (payType == PayManager.PAY_TYPE_ALIPAY || payType == PayManager.PAY_TYPE_HBFQ
                || payType == PayManager.PAY_TYPE_HB) {
            return "alipay";
        } else if (payType == PayManager.PAY_TYPE_BALANCE) {
            return "balance";
        } else if (payType == PayManager.PAY_TYPE_OFFLINE) {
            return "offline";
        }
        return null;
    }

    /**
     * page is the index as a decimal string, and page_size is fixed at "10". keywords is added
     * only when StringUtils.isEmpty reports it as non-empty. Example: page 3 sends "3" and "10".
     */
    private Map<String, String> getRequestParams(int pageIndex, String keywords) {
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("page", String.valueOf(pageIndex));
        requestParams.put("page_size", "10");
        if (!StringUtils.isEmpty(keywords)) {
            requestParams.put("keywords", keywords);
        }
        return requestParams;
    }
}
