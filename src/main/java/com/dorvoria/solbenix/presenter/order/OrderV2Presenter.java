/*
 * Drives an order list fragment: it loads paged order lists, cancels orders, confirms receipt of
 * orders, deletes orders, creates payment slips and checks payment results. Every request runs on
 * SchedulerHelper's scheduler, is bound to the fragment's lifecycle and sends failures to
 * showErrorView. The list and state-change calls use an ApiObserver with no Context and identify
 * rows by list position. Apart from requestOrderList, they report success only on a "0000" code
 * and otherwise show the server message. The payment calls use a ProgressObserver built from the
 * caller's Context.
 */
package com.dorvoria.solbenix.presenter.order;

import android.content.Context;

import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.ApiObserver;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.ProgressObserver;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.entity.PayResultEntity;
import com.dorvoria.solbenix.entity.mine.OrderResponse;
import com.dorvoria.solbenix.entity.pay.PaymentSlipEntity;
import com.dorvoria.solbenix.fragment.main.OrderV2Fragment;

import io.reactivex.rxjava3.core.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class OrderV2Presenter extends XPresent<OrderV2Fragment> {

    /**
     * Passes an empty keyword string, so getRequestParams leaves the keywords key out. The
     * category is expanded through getCategoryList, and the response code is not checked before
     * the data reaches the view.
     */
    public void requestOrderList(int currentPage, String[] states, String category) {
        Map<String, Object> brandMap = getRequestParams(currentPage, "");
        Api.getApiService().getAllOrders(brandMap, states, getCategoryList(category)).compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<>(new OnResponseListener<BaseResponse<List<OrderResponse>>>() {

                    @Override
                    public void onNext(BaseResponse<List<OrderResponse>> response) {
                        getV().getOrderListSucceed(response.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().showErrorView(e.getMessage());
                    }
                }));
    }

    public void requestMemberOrderList(int currentPage, String keywords, String[] states) {
        Map<String, Object> brandMap = getRequestParams(currentPage, keywords);
        Api.getApiService().getAllMemberOrders(brandMap, states).compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<>(new OnResponseListener<BaseResponse<List<OrderResponse>>>() {

                    @Override
                    public void onNext(BaseResponse<List<OrderResponse>> rsp) {
                        // A reply that arrives but carries a code other than "0000" (compared
                        // ignoring case) is shown as an error with the server's message, not as a
                        // list.
                        if ("0000".equalsIgnoreCase(rsp.getCode())) {
                            getV().getOrderListSucceed(rsp.getData());
                        } else {
                            getV().showErrorView(rsp.getMessage());
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().showErrorView(e.getMessage());
                    }
                }));
    }

    /**
     * Sets the state to "cancelled" and returns the same state string with the row position, so
     * the view can update that row in place.
     */
    public void requestCancelOrder(String orderId, int position) {
        Api.getApiService().updateOrderState(orderId, "cancelled").compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<>(new OnResponseListener<BaseResponse>() {

                    @Override
                    public void onNext(BaseResponse rsp) {
                        if ("0000".equals(rsp.getCode())) {
                            getV().modifyOrderStateSucceed(position, "cancelled");
                        } else {
                            getV().showErrorView(rsp.getMessage());
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().showErrorView(e.getMessage());
                    }
                }));
    }

    /**
     * Same flow as requestCancelOrder, but with state "received".
     */
    public void requestReceivedGoods(String orderId, int position) {
        Api.getApiService().updateOrderState(orderId, "received").compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<>(new OnResponseListener<BaseResponse>() {

                    @Override
                    public void onNext(BaseResponse rsp) {
                        if ("0000".equals(rsp.getCode())) {
                            getV().modifyOrderStateSucceed(position, "received");
                        } else {
                            getV().showErrorView(rsp.getMessage());
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().showErrorView(e.getMessage());
                    }
                }));
    }

    /**
     * The parameter order here is position first and then orderId, unlike the cancel and receive
     * calls.
     */
    public void requestDeleteOrder(int position, String orderId) {
        Api.getApiService().deleteOrder(orderId).compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<>(new OnResponseListener<BaseResponse>() {

                    @Override
                    public void onNext(BaseResponse rsp) {
                        if ("0000".equals(rsp.getCode())) {
                            getV().deleteOrderSucceed(position);
                        } else {
                            getV().showErrorView(rsp.getMessage());
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().showErrorView(e.getMessage());
                    }
                }));
    }

    public void requestCreatePay(Context mContext, OrderResponse orderEntity) {
        Api.getApiService().createPaymentInfo(orderEntity.getId(), "order").compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(mContext, new OnResponseListener<BaseResponse<PaymentSlipEntity>>() {

                    @Override
                    public void onNext(BaseResponse<PaymentSlipEntity> response) {
                        // The whole OrderResponse is passed back with the slip, not just its id.
                        getV().createPaySucceed(orderEntity, response.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().showErrorView(e.getMessage());
                    }
                }, true, false));
    }

    public void requestCheckPayResult(Context mContext, String paymentId) {
        // Observable.timer delays the query by 500 ms, and flatMap then issues one result check
        // for paymentId; its data goes to checkPayResultSucceed.
        Observable.timer(500, TimeUnit.MILLISECONDS).flatMap(time -> Api.getApiService().requestCheckPayResult(paymentId))
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(mContext, new OnResponseListener<BaseResponse<PayResultEntity>>() {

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
     * page is sent as a String while page_size is the Integer 20. The keywords key is added only
     * when keywords is non-empty, so page 2 with keywords "" gives {page="2", page_size=20}.
     */
    private Map<String, Object> getRequestParams(int page, String keywords) {
        Map<String, Object> brandMap = new HashMap<>();
        brandMap.put("page", String.valueOf(page));
        brandMap.put("page_size", 20);
        if (!StringUtils.isEmpty(keywords)) {
            brandMap.put("keywords", keywords);
        }
        return brandMap;
    }

    /**
     * pick_up expands to three categories and purchase maps to itself; any other value gives an
     * empty array. A null category throws NullPointerException, because the switch is on a String.
     */
    private String[] getCategoryList(String category) {
        switch (category) {
            case "pick_up":
                return new String[]{"pick_up", "common", "cross_border"};
            case "purchase":
                return new String[]{"purchase"};
            default:
                return new String[] {};
        }
    }
}
