/*
 * Loads one member order's details for the view and converts its line items into TransferEntity
 * objects for display. The network call is delegated to OrderDetailsModel, with this presenter's
 * Context, the view's lifecycle transformer and a listener. The listener sends data to the view on
 * code "0000" and sends a message otherwise.
 */
package com.dorvoria.solbenix.presenter.mine;

import android.content.Context;

import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.solbenix.contract.mine.MemberOrderDetailsContract;
import com.dorvoria.solbenix.entity.TransferEntity;
import com.dorvoria.solbenix.entity.mine.OrderDetailReponse;
import com.dorvoria.solbenix.model.mine.OrderDetailsModel;

import java.util.ArrayList;
import java.util.List;

public class MemberOrderDetailsPresenter extends MemberOrderDetailsContract.Presenter {
    /**
     * Created in the constructor and used for every detail request, so it is never null once the
     * presenter exists.
     */
    OrderDetailsModel model;
    Context context;

    public MemberOrderDetailsPresenter(Context context) {
        model = new OrderDetailsModel();
        this.context = context;
    }

    @Override
    public void getMemberOrderDetail(String orderId, boolean isShowProgress, boolean isShowEmptyError) {
        // getView() is called here to get the lifecycle transformer, so the view must be attached
        // when the request starts.
        model.getMemberOrderDetail(context, orderId, isShowProgress, isShowEmptyError, getView().bindLifecycle(), new OnResponseListener<BaseResponse<OrderDetailReponse>>() {
            @Override
            public void onNext(BaseResponse<OrderDetailReponse> orderDetailReponseBaseResponse) {
                // The response can arrive after the view has detached, so the callback returns
                // without touching it.
                if (getView() == null) {
                    return;
                }
                if ("0000".equals(orderDetailReponseBaseResponse.getCode())) {
                    getView().onMemberOrderDetailResult(orderDetailReponseBaseResponse.getData());
                } else {
                    getView().setMsg(orderDetailReponseBaseResponse.getMessage());
                }
            }

            @Override
            public void onError(ApiException e) {
                if (getView() == null) {
                    return;
                }
                getView().setMsg(e.getMessage());
            }
        });
    }

    @Override
    public List<TransferEntity> getCommodityList(List<OrderDetailReponse.ItemsBean> items) {

        List<TransferEntity> list = new ArrayList<>();
        // A null or empty item list gives an empty result, never null.
        if (items != null && !items.isEmpty()) {
            for (OrderDetailReponse.ItemsBean itemsBean : items) {
                TransferEntity transferEntity = new TransferEntity();
                transferEntity.goodsName = itemsBean.getProduct_sku_name();
                transferEntity.quantity = itemsBean.getQuantity();
                transferEntity.price = itemsBean.getPrice();
                transferEntity.thumb = itemsBean.getThumb();
                transferEntity.integral = itemsBean.getCoin();
                StringBuffer sb = new StringBuffer();
                // Each item's getSpecifications() must be non-null; the values are joined with "、"
                // and no trailing separator, so ["Red", "L"] becomes "Red、L".
                for (int i = 0; i < itemsBean.getSpecifications().size(); i++) {
                    sb.append(itemsBean.getSpecifications().get(i).getValue());
                    if (i < itemsBean.getSpecifications().size() - 1) {
                        sb.append("、");
                    }
                }
                transferEntity.spec = sb.toString();
                // The duty, receipt, purchase and stock-in amounts are copied unchanged.
                transferEntity.amountOfDutiable = itemsBean.getAmount_dutiable();
                transferEntity.amountOfDutyFree = itemsBean.getAmount_duty_free();
                transferEntity.amountOfReceipt = itemsBean.getAmount_receipt();
                transferEntity.amountOfPurchase = itemsBean.getAmount_purchase();
                transferEntity.stockInQuantity = itemsBean.getStock_in_quantity();
                list.add(transferEntity);
            }
        }

        return list;
    }

}
