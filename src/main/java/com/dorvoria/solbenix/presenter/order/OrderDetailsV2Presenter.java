/*
 * Drives an order detail screen: it fetches an order's detail, changes its state, deletes it,
 * creates a payment slip and loads gift bag contents. Each request goes through the shared API
 * service, runs on SchedulerHelper's scheduler, is bound to the view's lifecycle, and uses a
 * ProgressObserver built from the caller's Context. Results return through callbacks on the view
 * from getV(), and every request failure goes to showErrorView with the exception message. The
 * other methods are pure helpers that turn an OrderDetailReponse and its goods into display
 * labels, counts, TransferEntity lists and a MerchantEntity used for pickup.
 */
package com.dorvoria.solbenix.presenter.order;

import android.content.Context;

import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.entity.GoodsSkuEntity;
import com.dorvoria.baselibs.entity.SpecificationsBean;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.ProgressObserver;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.solbenix.activity.order.OrderDetailsV2Activity;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.entity.ExpressEntity;
import com.dorvoria.solbenix.entity.MerchantEntity;
import com.dorvoria.solbenix.entity.TransferEntity;
import com.dorvoria.solbenix.entity.mine.OrderDetailReponse;
import com.dorvoria.solbenix.entity.mine.OrderGoodsEntity;
import com.dorvoria.solbenix.entity.pay.PaymentSlipEntity;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailsV2Presenter extends XPresent<OrderDetailsV2Activity> {

    public void requestOrderDetails(Context mContext, String id) {
        Api.getApiService().getOrderDetail(id).compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(mContext, new OnResponseListener<BaseResponse<OrderDetailReponse>>() {

                    @Override
                    public void onNext(BaseResponse<OrderDetailReponse> response) {
                        // The response data is handed over as is; a null detail is not filtered
                        // out here.
                        getV().getOrderDetailsSucceed(response.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().showErrorView(e.getMessage());
                    }
                }, true, false));
    }

    public void requestModifyOrderState(Context mContext, String orderId, String state) {
        // The state update and the detail refetch are chained with flatMap, so the view only sees
        // detail fetched after the update. A code other than "0000" (compared ignoring case)
        // throws an ApiException carrying the server message and code inside the lambda, which
        // ends the chain in onError. A non-numeric code would make Integer.valueOf throw
        // NumberFormatException instead.
        Api.getApiService().updateOrderState(orderId, state).flatMap(response -> {
                    if ("0000".equalsIgnoreCase(response.getCode())) {
                        return  Api.getApiService().getOrderDetail(orderId);
                    }
                    throw new ApiException(response.getMessage(), Integer.valueOf(response.getCode()));
        }).compose(SchedulerHelper.getScheduler()).compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(mContext, new OnResponseListener<BaseResponse<OrderDetailReponse>>() {

                    @Override
                    public void onNext(BaseResponse<OrderDetailReponse> response) {
                        // Both callbacks fire only after the second request succeeds, and the
                        // success notice comes before the view receives the refreshed detail.
                        getV().modifyOrderStateSucceed();
                        getV().refreshOrderState(response.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().showErrorView(e.getMessage());
                    }
                }, true, false));
    }

    public void requestDeleteOrder(Context mContext, String id) {
        Api.getApiService().deleteOrder(id).compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(mContext, new OnResponseListener<BaseResponse>() {

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        // The response body is not read; reaching onNext alone triggers the
                        // success callback.
                        getV().deleteOrderSucceed();
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().showErrorView(e.getMessage());
                    }
                }, true, false));
    }

    public void requestCreatePay(Context mContext, String objectId) {
        // The payment slip is requested for type "order", and objectId is passed back to the view
        // together with the slip.
        Api.getApiService().createPaymentInfo(objectId, "order").compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(mContext, new OnResponseListener<BaseResponse<PaymentSlipEntity>>() {

                    @Override
                    public void onNext(BaseResponse<PaymentSlipEntity> response) {
                        getV().createPaySucceed(objectId, response.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().showErrorView(e.getMessage());
                    }
                }, true, false));
    }

    /**
     * Concatenates province, city, district and street address with no separators; for example
     * province "A", city "B", district "C" and address "D" give "ABCD". A null detail or an empty
     * province returns "". A null district or address is appended as the text "null" by
     * StringBuilder.
     */
    public String getDetailsAddress(OrderDetailReponse detailEntity) {
        StringBuilder address = new StringBuilder();

        if (detailEntity == null || StringUtils.isEmpty(detailEntity.getProvince())) {
            return "";
        }
        address.append(detailEntity.getProvince());
        // A city equal to 市辖区 is left out, so the result runs straight from province to district.
        if (!"市辖区".equals(detailEntity.getCity())) {
            address.append(detailEntity.getCity());
        }
        address.append(detailEntity.getDistrict());
        address.append(detailEntity.getAddress());
        return address.toString();
    }

    /**
     * Maps the four known category codes to labels; the switch is case-sensitive, and null, empty
     * or unknown codes all give "".
     */
    public String getOrderType(String category) {
        if (StringUtils.isEmpty(category)) {
            return "";
        }
        switch (category) {
            case "cross_border":
                return "海淘订单";
            case "common":
                return "发货订单";
            case "purchase":
                return "采购订单";
            case "pick_up":
                return "提货订单";
            default:
                return "";
        }
    }

    /**
     * Several channel codes share one label; for example "wechat", "wechat_app" and "wechat_micro"
     * all give 微信. A null code and any unrecognised code both fall to the same 未支付 label.
     */
    public String getPaymentType(String paymentFrom) {
        String paymentType;
        if (paymentFrom == null) {
            return "未支付";
        }
        switch (paymentFrom) {
            case "wechat":
            case "wechat_app":
            case "wechat_micro":
                paymentType = "微信";
                break;
            case "alipay":
            case "alipay_html":
            case "flower_staging":
            case "pcredit":
                paymentType = "支付宝";
                break;
            case "cpcn_bank_app_pay":
                paymentType = "网银支付";
                break;
            case "cpcn_quick_pay":
                paymentType = "快捷支付";
                break;
            case "coin":
                paymentType = "积分";
                break;
            case "balance":
                paymentType = "余额";
                break;
            case "offline":
                paymentType = "线下";
                break;
            default:
                paymentType = "未支付";
                break;
        }
        return paymentType;
    }

    /**
     * Sums quantities over all items; a null list gives 0, while a null element in the list would
     * throw NullPointerException.
     */
    public int getTotalCount(List<OrderGoodsEntity> goodsEntities) {
        int count = 0;
        if (goodsEntities != null) {
            for (OrderGoodsEntity goodsSkuEntity : goodsEntities) {
                count += goodsSkuEntity.getQuantity();
            }
        }
        return count;
    }

    /**
     * The coin part is StringUtils.addComma(coin) followed by 积分, and the price part is
     * StringUtils.formatTwoV2(price). A "+" joins them only when both appear. For coin 1200 and
     * price 9.5 the result is addComma(1200) + "积分+" + formatTwoV2(9.5). When neither value is
     * positive the result is "".
     */
    public String getTotalPriceText(double price, int coin) {
        StringBuilder builder = new StringBuilder();
        if (coin > 0) {
            builder.append(StringUtils.addComma(coin));
            builder.append("积分");
        }

        if (price > 0) {
            if (builder.length() >0) {
                builder.append("+");
            }
            builder.append(StringUtils.formatTwoV2(price));
        }
        return builder.toString();
    }

    /**
     * Returns null rather than an empty list for null or empty input, so callers must null-check.
     * Each order item becomes one TransferEntity, with goodsId taken from the item id and skuId
     * from its skuId.
     */
    public List<TransferEntity> getGiftGoodsList(List<OrderGoodsEntity> goodsEntities) {
        if (goodsEntities == null || goodsEntities.isEmpty()) {
            return null;
        }
        List<TransferEntity> goodsList = new ArrayList<>();
        for (OrderGoodsEntity item : goodsEntities) {
            TransferEntity transferEntity = new TransferEntity();
            transferEntity.quantity = item.getQuantity();
            transferEntity.markPrice = item.getMarkPrice();
            transferEntity.integral = item.getCoin();
            transferEntity.showCoin = item.getShowCoin();
            transferEntity.stockInQuantity = item.getStockQuantity();
            transferEntity.price = item.getPrice();
            transferEntity.goodsName = item.getProduct_sku_name();
            transferEntity.goodsId = item.getId();
            transferEntity.skuId = item.getSkuId();
            transferEntity.thumb = item.getThumb();
            transferEntity.available_board = item.getAvailable_board();
            // A non-empty spec string on the item wins; otherwise the spec text is built from its
            // specification values.
            if (StringUtils.isEmpty(item.getSpec())) {
                transferEntity.spec = getSpecs(item.getSpecifications());
            } else {
                transferEntity.spec = item.getSpec();
            }
            goodsList.add(transferEntity);
        }
        return goodsList;
    }

    /**
     * Same shape as getGiftGoodsList, but taken from GoodsSkuEntity fields. Here goodsId comes
     * from product_id and skuId from the entity's own id, and spec is always built from the
     * specifications list. Null or empty input returns null.
     */
    public List<TransferEntity> getGoodsList(List<GoodsSkuEntity> skuEntities) {
        if (skuEntities == null || skuEntities.isEmpty()) {
            return null;
        }
        List<TransferEntity> goodsList = new ArrayList<>();
        for (int i = 0; i < skuEntities.size(); i++) {
            GoodsSkuEntity item = skuEntities.get(i);
            TransferEntity transferEntity = new TransferEntity();
            transferEntity.quantity = item.getQuantity();
            transferEntity.markPrice = item.getPrice_market();
            transferEntity.integral = item.getProduct_price_coin();
            transferEntity.showCoin = item.getShow_coin();
            transferEntity.stockInQuantity = item.getQuantity_sale();
            transferEntity.price = item.getPrice();
            transferEntity.goodsName = item.getName();
            transferEntity.goodsId = item.getProduct_id();
            transferEntity.skuId = item.getId();
            transferEntity.thumb = item.getThumb();
            transferEntity.available_board = item.getAvailable_board();
            transferEntity.spec = getSpecs(item.getSpecifications());
            goodsList.add(transferEntity);
        }
        return goodsList;
    }

    /**
     * Joins the value of each specification with "、" and adds no trailing separator, so values
     * "Red" and "L" give "Red、L". A null or empty list gives "".
     */
    private String getSpecs(List<SpecificationsBean> specifications) {
        if (specifications == null) {
            return "";
        }
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < specifications.size(); i++) {
            SpecificationsBean skuStockEntity = specifications.get(i);
            result.append(skuStockEntity.getValue());
            if (i < specifications.size() -1) {
                result.append("、");
            }
        }
        return result.toString();
    }

    /**
     * Wraps the order goods in a MerchantEntity whose sku list mirrors them. The id mapping is
     * reversed relative to the order item: the SKU's id gets the item's skuId and its product_id
     * gets the item's id. Null or empty input returns null.
     */
    public MerchantEntity getPickupEntity(List<OrderGoodsEntity> goodsEntities) {
        if (goodsEntities == null || goodsEntities.isEmpty()) {
            return null;
        }
        MerchantEntity entity = new MerchantEntity();
        List<GoodsSkuEntity> goodsList = new ArrayList<>();
        for (OrderGoodsEntity item : goodsEntities) {
            GoodsSkuEntity skuEntity = new GoodsSkuEntity();
            skuEntity.setThumb(item.getThumb());
            skuEntity.setSpecifications(item.getSpecifications());
            skuEntity.setName(item.getProduct_sku_name());
            skuEntity.setQuantity(item.getQuantity());
            skuEntity.setQuantity_sale(item.getQuantity_sale());
            skuEntity.setQuantity_storage(item.getQuantity_storage());
            skuEntity.setAvailable_board(item.getAvailable_board());
            skuEntity.setId(item.getSkuId());
            skuEntity.setProduct_id(item.getId());
            skuEntity.setPrice(item.getPrice());
            skuEntity.setPrice_market(item.getMarkPrice());

            goodsList.add(skuEntity);
        }
        entity.setSku(goodsList);
        return entity;
    }

    /**
     * detailEntity must not be null, because getCategory is called on it directly. Only pick_up
     * and common categories, compared ignoring case, yield a value: self_take delivery gives 自提,
     * otherwise the express type's name if it is present and non-empty. Every other case gives "".
     */
    public String getDistributionType(OrderDetailReponse detailEntity) {
        if ("pick_up".equalsIgnoreCase(detailEntity.getCategory()) ||
                "common".equalsIgnoreCase(detailEntity.getCategory())) {
            if ("self_take".equalsIgnoreCase(detailEntity.getDelivery_from())) {
                return "自提";
            } else {
                ExpressEntity entity = detailEntity.getExpressType();
                if (entity != null && !StringUtils.isEmpty(entity.getName())) {
                    return entity.getName();
                }
            }
        }
        return "";
    }

    /**
     * Returns position minus one when the goods list has entries, so 3 becomes 2. A null or empty
     * list leaves the position unchanged.
     */
    public int getCurrentPosition(int position, List<OrderGoodsEntity> goodsEntities ) {
        if (goodsEntities == null || goodsEntities.isEmpty()) {
            return position;
        }
        return position -1;
    }

    /**
     * position and child are not used in the request; they are passed back unchanged to the view
     * alongside the gift bag's SKU list.
     */
    public void requestGiftBagDetails(Context mContext, String skuId, int position, int child) {
        Api.getApiService().requestGiftBagDetails(skuId).compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(mContext,
                        new OnResponseListener<BaseResponse<List<GoodsSkuEntity>>>() {

                            @Override
                            public void onNext(BaseResponse<List<GoodsSkuEntity>> response) {
                                getV().getGiftBagDetailsSucceed(response.getData(), position, child);
                            }

                            @Override
                            public void onError(ApiException e) {
                                getV().showErrorView(e.getMessage());
                            }
                        }, true, false));
    }

}
