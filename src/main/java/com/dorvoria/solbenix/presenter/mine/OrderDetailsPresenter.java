/*
 * Serves the order-details screen of OrderDeatailsContract. Loading the order and confirming
 * receipt go through OrderDetailsModel with the view's lifecycle binding, while deleting the order
 * and creating a payment slip call the API service directly. getCommodityList flattens the order's
 * goods into TransferEntity rows for display, and convertToServerPayType maps PayManager pay types
 * to strings. Replies reach the view's result methods; failures surface as a toast for
 * getOrderDetail and through setMsg elsewhere.
 */
package com.dorvoria.solbenix.presenter.mine;

import android.content.Context;

import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.ApiObserver;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.ProgressObserver;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.contract.mine.OrderDeatailsContract;
import com.dorvoria.solbenix.core.play.PayManager;
import com.dorvoria.solbenix.entity.pay.PaymentSlipEntity;
import com.dorvoria.solbenix.entity.TransferEntity;
import com.dorvoria.solbenix.entity.mine.OrderDetailReponse;
import com.dorvoria.solbenix.entity.mine.OrderGoodsEntity;
import com.dorvoria.solbenix.model.mine.OrderDetailsModel;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailsPresenter extends OrderDeatailsContract.Presenter {
    OrderDetailsModel model = new OrderDetailsModel();
    Context context;
    public OrderDetailsPresenter(Context context){
        this.context = context;
    }
    @Override
    public void getOrderDetail(String order_id, boolean isShowDialog, boolean cancelable) {
        // getView().bindLifecycle() is read at call time, so the view must be attached then; the
        // callbacks check again because the view may detach before the reply arrives.
        model.getOrderDetail(context, order_id, isShowDialog, cancelable, getView().bindLifecycle(),
                new OnResponseListener<BaseResponse<OrderDetailReponse>>() {
                    @Override
                    public void onNext(BaseResponse<OrderDetailReponse> response) {
                        if (getView() != null) {
                            getView().getOrderDetailResult(response.getData());
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getView() != null) {
                            ToastUtils.showShortToast(e.getMessage());
                        }
                    }
                });
    }

    @Override
    public void sureShouhuo(String order_id, String code, boolean isShowDialog, boolean cancelable) {
        // code is forwarded to the model unchanged, and the raw reply is handed to
        // sureShouhuoResult as an Object without a code check.
        model.sureShouhuo(context, order_id, code, isShowDialog, cancelable, getView().bindLifecycle(), new OnResponseListener() {

            @Override
            public void onNext(Object response) {
                if (getView() != null) {
                    getView().sureShouhuoResult(response);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (getView() != null) {
                    getView().setMsg(e.getMessage());
                }
            }
        });
    }

    /*获取商品清单*/
    @Override
    public List<TransferEntity> getCommodityList(List<OrderGoodsEntity> list) {
        // A null or empty input gives an empty list, never null, so callers can iterate the result
        // directly.
        List<TransferEntity> entityList = new ArrayList<>();
        if (list != null && !list.isEmpty()) {
            for (OrderGoodsEntity bean : list) {
                TransferEntity entity = new TransferEntity();
                entity.goodsName = bean.getProduct_sku_name();
                entity.quantity = bean.getQuantity();
                entity.price = bean.getPrice();
                entity.thumb = bean.getThumb();
                // Field names differ between the two types: integral takes the coin value, and
                // further down stockInQuantity takes the stock quantity.
                entity.integral = bean.getCoin();

                // Specification values are joined with "、" and no separator follows the last one.
                // Example: "Red" and "XL" give "Red、XL", a single value gives just that value, and
                // no values give an empty string. Each bean's specifications list must be
                // non-null.
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < bean.getSpecifications().size(); i++) {
                    sb.append(bean.getSpecifications().get(i).getValue());
                    if (i < bean.getSpecifications().size() - 1) {
                        sb.append("、");
                    }
                }
                entity.spec = sb.toString();
                entity.amountOfDutiable = bean.getAmount_dutiable();
                entity.amountOfDutyFree = bean.getAmount_duty_free();
                entity.amountOfReceipt = bean.getAmount_receipt();
                entity.amountOfPurchase = bean.getAmount_purchase();
                entity.stockInQuantity = bean.getStockQuantity();
                entity.available_board = bean.getAvailable_board();
                entityList.add(entity);
            }
        }
        return entityList;
    }

    @Override
    public void requestDeleteOrder(String orderId) {
        // Runs with no progress dialog. Only code "0000" calls deleteOrderSucceed; any other code
        // shows the reply's message.
        Api.getApiService()
                .deleteOrder(orderId)
                .compose(SchedulerHelper.getScheduler())
                .compose(getView().bindLifecycle())
                .subscribe(new ApiObserver<>(new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        if ("0000".equals(response.getCode())) {
                            getView().deleteOrderSucceed();
                        } else {
                            getView().setMsg(response.getMessage());
                        }
                    }
                    @Override
                    public void onError(ApiException e) {
                        getView().setMsg(e.getMessage());
                    }
                }));
    }

    @Override
    public void requestCreatePay(final String orderId) {
        // The second argument "order" is sent as given. orderId is kept so createPaySucceed can
        // pair the returned slip with its order, and a non-cancelable progress dialog is shown.
        Api.getApiService()
                .createPaymentInfo(orderId, "order")
                .compose(SchedulerHelper.getScheduler())
                .compose(getView().bindLifecycle())
                .subscribe(new ProgressObserver<BaseResponse<PaymentSlipEntity>>(context, new OnResponseListener<BaseResponse<PaymentSlipEntity>>() {
                    @Override
                    public void onNext(BaseResponse<PaymentSlipEntity> paySlipReponse) {
                        getView().createPaySucceed(orderId, paySlipReponse.getData());
                    }
                    @Override
                    public void onError(ApiException e) {
                        getView().setMsg(e.getMessage());
                    }
                }, true, false));
    }

    /**
     * WECHAT maps to "wechat"; ALIPAY, HBFQ and HB all map to "alipay"; BALANCE and OFFLINE map to
     * "balance" and "offline"; any other value returns null, which callers must handle.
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
}
