/*
 * Loads a member order's details and offers helpers that turn the order's goods into display rows.
 * The fetch gives the data to MemberOrderDetailsActivity only when the response code is "0000" and
 * otherwise passes the server message to setMsg, while transport errors become a toast.
 * getCommodityList copies each OrderGoodsEntity into a TransferEntity and joins its specification
 * values into one string. getGoodsList tags the goods in place with a business value, and
 * getTotalCount adds up their quantities.
 */
package com.dorvoria.solbenix.presenter.order;

import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.entity.SpecificationsBean;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.ProgressObserver;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.solbenix.activity.order.MemberOrderDetailsActivity;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.entity.TransferEntity;
import com.dorvoria.solbenix.entity.mine.OrderDetailReponse;
import com.dorvoria.solbenix.entity.mine.OrderGoodsEntity;

import java.util.ArrayList;
import java.util.List;

public class MemberOrderDetailsPresenter extends XPresent<MemberOrderDetailsActivity> {

    /**
     * 订单详情
     *
     * @param orderID
     * @param isShowLoading
     */
    public void getMemberOrderDetail(String orderID, boolean isShowLoading, boolean isCancelAble) {
        Api.getApiService().getMemberOrdersDetail(orderID)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver(getV(), new OnResponseListener<BaseResponse<OrderDetailReponse>>() {
                    @Override
                    public void onNext(BaseResponse<OrderDetailReponse> response) {
                        if (getV() == null || response == null) {
                            return;
                        }
                        // Success is judged by the code string, because a response can reach
                        // onNext while still carrying a failure code and a message to show.
                        if ("0000".equals(response.getCode())) {
                            getV().onMemberOrderDetailResult(response.getData());
                        } else {
                            getV().setMsg(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getV() == null) return;
                        ToastUtils.showShortToast(e.getMessage());
                    }

                }, isShowLoading, isCancelAble));
    }

    /**
     * 是不是企业微信支付
     */
    public boolean isBusinessWeChat(OrderDetailReponse data) {
        // Returns true only when business is exactly "wechat". Any exception, such as from a null
        // data object, yields false.
        try {
            return "wechat".equals(data.getBusiness());
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * 订单详情 - 获取商品列表 - 初始化商品列表
     *
     * @param mList
     */
    public List<TransferEntity> getCommodityList(List<OrderGoodsEntity> mList) {
        List<TransferEntity> dataList = new ArrayList<>();
        // A null or empty input gives an empty list, never null.
        if (mList != null && !mList.isEmpty()) {
            for (OrderGoodsEntity orderGoods : mList) {
                TransferEntity entity = new TransferEntity();
                entity.goodsName = orderGoods.getProduct_sku_name();
                entity.quantity = orderGoods.getQuantity();
                entity.price = orderGoods.getPrice();
                entity.thumb = orderGoods.getThumb();
                // The goods' coin value fills the integral field, and available_board is copied as
                // it stands.
                entity.integral = orderGoods.getCoin();
                entity.available_board = orderGoods.getAvailable_board();
                entity.incomeAmount = orderGoods.getIncome_amount();
                StringBuffer stringBuffer = new StringBuffer();
                // Joins the specification values with 、, so values A, B and C become "A、B、C"; no
                // separator follows the last value, and an empty specification list gives an empty
                // string.
                for (int i = 0; i < orderGoods.getSpecifications().size(); i++) {
                    stringBuffer.append(orderGoods.getSpecifications().get(i).getValue());
                    if (i < orderGoods.getSpecifications().size() - 1) {
                        stringBuffer.append("、");
                    }
                }
                entity.spec = stringBuffer.toString();
                // The four amount fields and the stock-in quantity are copied one to one from the
                // goods.
                entity.amountOfDutiable = orderGoods.getAmount_dutiable();
                entity.amountOfDutyFree = orderGoods.getAmount_duty_free();
                entity.amountOfReceipt = orderGoods.getAmount_receipt();
                entity.amountOfPurchase = orderGoods.getAmount_purchase();
                entity.stockInQuantity = orderGoods.getStockQuantity();
                dataList.add(entity);
            }
        }
        return dataList;
    }

    /**
     * 获取商品列表数据（添加平台标识）
     *
     * @param business
     * @param mList
     * @return
     */
    public List<OrderGoodsEntity> getGoodsList(String business, List<OrderGoodsEntity> mList) {
        // Entities are changed in place and the same list object is returned, so the list must not
        // be null.
        for (OrderGoodsEntity entity : mList) {
            entity.setAvailable_board(business);
        }

        return mList;
    }

    /**
     * 获取商品总数量
     *
     * @param mList
     * @return
     */
    public int getTotalCount(List<OrderGoodsEntity> mList) {
        int count = 0;
        // A null list counts as 0; otherwise quantities are added up, e.g. quantities 2 and 3 give
        // 5.
        if (mList == null) {
            return count;
        }
        for (OrderGoodsEntity entity : mList) {
            count += entity.getQuantity();
        }
        return count;
    }
}
